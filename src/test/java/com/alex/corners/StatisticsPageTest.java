/*
 * Robolectric test that seeds saved session results, opens the statistics screen from the main
 * menu, and checks the table cells. It then checks that Reset clears the shown table and the
 * stored results only when the dialog's positive button is pressed.
 */
package com.alex.corners;

import static com.alex.corners.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import com.alex.corners.engine.SessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StatisticsPageTest {

    @Test
    public void statisticsShowAndResetOnlyOnYes() throws Exception {
        // One stored count can fill two cells: results[9][0] = 2 appears both as player 1 wins and
        // as player 2 losses, while [1][2] feeds losses_2 and [3][1] feeds standoffs_4.
        SessionStore stats = new SessionStore();
        stats.results[1][2] = 4;
        stats.results[3][1] = 5;
        stats.results[9][0] = 2;
        SessionStore.save(RuntimeEnvironment.getApplication(), stats);
        MainMenuPage menu = Robolectric.buildActivity(MainMenuPage.class).setup().get();
        Screens.click(menu, "Statistics");
        StatisticsPage page = Screens.next(menu, StatisticsPage.class);
        assertEquals("4", text(page, R.id.table_cell_losses_2));
        assertEquals("5", text(page, R.id.table_cell_standoffs_4));
        assertEquals("2", text(page, R.id.table_cell_player_1_wins));
        assertEquals("2", text(page, R.id.table_cell_player_2_losses));
        // A slot left unset shows as "0".
        assertEquals("0", text(page, R.id.table_cell_wins_1));

        Screens.click(page, "Reset");
        // The negative button must leave both the shown table and the stored counts as they were.
        Screens.touchButton((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("4", text(page, R.id.table_cell_losses_2));
        assertEquals(4, SessionStore.load(page).results[1][2]);
        Screens.click(page, "Reset");
        // The positive button clears both, which the reload from storage confirms.
        Screens.touchButton((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("0", text(page, R.id.table_cell_losses_2));
        assertEquals("0", text(page, R.id.table_cell_player_2_losses));
        assertEquals(0, SessionStore.load(page).results[9][0]);
    }
}
