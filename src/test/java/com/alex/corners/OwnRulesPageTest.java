/*
 * Robolectric test of the own-rules page, which is reached by picking Rules item 0 in the pre-game
 * menu. It picks a board size, a home shape and diagonal moves, and checks that they are saved and
 * shown again on a fresh page. It then starts a game and checks that the board follows them.
 */
package com.alex.corners;

import static com.alex.corners.Screens.pick;
import static com.alex.corners.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OwnRulesPageTest {

    @Test
    public void ownRulesAreSavedShownAndPlayed() throws Exception {
        PreGameMenu_Page page = PreGameMenuPageTest.open();
        pick(page, "Rules", 0);
        OwnRules_Page rules = Screens.next(page, OwnRules_Page.class);
        // Board item 0 shows 6 x 6 and is saved as depth 0; Home item 3 is saved as speed 3.
        pick(rules, "Board", 0);
        assertEquals("Board: 6 x 6", text(rules, R.id.boardsize_button));
        pick(rules, "Home", 3);
        assertEquals("Home: triangle of 6", text(rules, R.id.home_button));
        Screens.click(rules, "Diagonal moves");
        Screens.click(rules, "Back");
        assertTrue(rules.isFinishing());

        GameSettings saved = GameSettings.load(rules);
        assertEquals(0, saved.mode);
        assertEquals(0, saved.difficulty.depth);
        assertEquals(3, saved.difficulty.speed);
        assertTrue(saved.difficulty.autoPlay);
        // A freshly built page reads the saved file, so its checkbox and button text must come
        // from there.
        OwnRules_Page again = Robolectric.buildActivity(OwnRules_Page.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.diagonalmoves_chb)).isChecked());
        assertEquals("Home: triangle of 6", text(again, R.id.home_button));

        Screens.click(page, "Start");
        GameActivity game = Screens.next(page, GameActivity.class);
        Screens.waitForTap(game);
        // The game board is six rows high with home shape 3; selecting [1][4] marks the diagonal
        // cell [2][3], which shows diagonal moves are on.
        assertEquals(6, game.board.board.height);
        assertEquals(3, GameState.rules.boardLayout.shape);
        assertEquals(3, game.board.board.cells[2][5]);
        assertEquals(1, game.board.board.cells[2][4]);
        Screens.tapCell(game, 1, 4);
        assertEquals(12, game.board.markings.cells[2][3]);
    }
}
