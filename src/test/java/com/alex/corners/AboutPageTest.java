/*
 * Robolectric test that opens the About page from the main menu and checks that its text contains
 * the version line. It then taps the text's first clickable span and checks that it fires a view
 * intent for the project page. The tapLink helper is also used by the main menu test for the
 * rating link.
 */
package com.alex.corners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {

    /**
     * Taps the first link of the text and returns what it opened.
     */
    static Intent tapLink(android.app.Activity page, int id) {
        TextView text = (TextView) page.findViewById(id);
        Spanned spanned = (Spanned) text.getText();
        // Only the first ClickableSpan in the whole text is tapped, and it is passed the TextView,
        // because UrlSpan reads its own range from that view.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsAddress() throws Exception {
        MainMenuPage menu = Robolectric.buildActivity(MainMenuPage.class).setup().get();
        Screens.click(menu, "About");
        AboutPage page = Screens.next(menu, AboutPage.class);
        assertTrue(Screens.text(page, R.id.aboutid).contains("version 1.1."));
        Intent opened = tapLink(page, R.id.aboutid);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.example.com/corners", opened.getDataString());
    }
}
