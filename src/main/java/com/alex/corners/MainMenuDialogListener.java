/*
 * Exits the app through the menu page when the dialog's positive button is pressed; clicks on any
 * other button are ignored.
 */
package com.alex.corners;

import android.content.DialogInterface;

class MainMenuDialogListener implements DialogInterface.OnClickListener {

    final MainMenuPage page;

    MainMenuDialogListener(MainMenuPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface d,int i) {
        switch(i) {
            case DialogInterface.BUTTON_POSITIVE:
                page.exitApp();
                break;
        }
    }
}
