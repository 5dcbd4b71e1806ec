/*
 * Robolectric tests of the main menu. The launcher intent must name it, and each button must start
 * its page. The back key must ask before exiting, and exit must offer the rating page only until
 * the settings record that it was shown. With no network and no saved files, the default settings
 * and empty statistics must hold.
 */
package com.alex.corners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuPageTest {

    @Test
    public void launcherOpensMenuWhoseButtonsOpenTheirPages() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alex.corners");
        assertEquals(MainMenuPage.class.getName(), launch.getComponent().getClassName());
        MainMenuPage menu = Robolectric.buildActivity(MainMenuPage.class, launch).setup().get();
        // Without a saved game the load button is hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.load_game).getVisibility());

        // Screens.next pops the started activity after each click, so every button's target is
        // checked on its own.
        Screens.click(menu, "New game");
        Screens.next(menu, PreGameMenu_Page.class);
        Screens.click(menu, "Statistics");
        Screens.next(menu, StatisticsPage.class);
        Screens.click(menu, "Settings");
        Screens.next(menu, Settings_Page.class);
        Screens.click(menu, "About");
        Screens.next(menu, AboutPage.class);
    }

    /**
     * Sends a full back key press, then answers the exit dialog with the given button.
     */
    static void back(MainMenuPage menu, int answer) {
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.touchButton((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), answer);
    }

    @Test
    public void exitClosesTheAppAndOffersTheRatingOnce() throws Exception {
        MainMenuPage menu = Robolectric.buildActivity(MainMenuPage.class).setup().get();
        // The negative answer keeps the menu open; the positive one finishes it and starts the
        // rating page.
        back(menu, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());
        back(menu, AlertDialog.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
        SetRatingPage rating = Screens.next(menu, SetRatingPage.class);
        // The rating link opens GameState.storeUrl, and the settings file now records that the
        // rating was offered.
        Intent store = AboutPageTest.tapLink(rating, R.id.setratingid);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(GameState.storeUrl, store.getDataString());
        assertTrue(GameSettings.load(menu).ratingPrompted);

        // A second exit starts nothing, because the prompt is already recorded.
        MainMenuPage again = Robolectric.buildActivity(MainMenuPage.class).setup().get();
        Screens.click(again, "Exit");
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkOrFilesTheDefaultsHoldAndNoRatingShows() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, exit starts no rating page and writes no settings file, so
        // loading returns null.
        shadowOf(network).setActiveNetworkInfo(null);
        MainMenuPage menu = Robolectric.buildActivity(MainMenuPage.class).setup().get();
        // GameState's settings must equal a fresh GameSettings, and statistics row 9 must be
        // empty.
        assertEquals(new GameSettings().mode, GameState.settings.mode);
        assertTrue(GameState.settings.soundEnabled && GameState.player.musicEnabled);
        assertEquals(0, GameState.stats.results[9][0]);
        Screens.click(menu, "Exit");
        assertTrue(menu.isFinishing());
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertNull(GameSettings.load(menu));
    }
}
