/*
 * Robolectric test of the pre-game menu: each choice button opens a list, and the picked item is
 * saved and shown on the button. Start then opens a game built from those choices. The open helper
 * is also used by the own-rules test.
 */
package com.alex.corners;

import static com.alex.corners.Screens.pick;
import static com.alex.corners.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageButton;

import com.alex.corners.board.Hint;
import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;
import com.alex.corners.engine.Move;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreGameMenuPageTest {

    static PreGameMenu_Page open() throws Exception {
        MainMenuPage menu = Robolectric.buildActivity(MainMenuPage.class).setup().get();
        Screens.click(menu, "New game");
        return Screens.next(menu, PreGameMenu_Page.class);
    }

    @Test
    public void choicesAreSavedShownAndStartTheGame() throws Exception {
        PreGameMenu_Page page = open();
        // Game offers two items; picking Two players turns the first-move list into player names.
        assertEquals(2, pick(page, "Game", 1).getListView().getCount());
        assertEquals("Game: Two players", text(page, R.id.type_button));
        assertEquals("Player 1", pick(page, "First move", 1).getListView().getItemAtPosition(0));
        assertEquals("First move: Player 2", text(page, R.id.firstmovevar_button));
        // Switching back to one player renames the entries to You and Computer, and the saved
        // firstTurn 1 now reads Computer.
        pick(page, "Game", 0);
        assertEquals("First move: Computer", text(page, R.id.firstmovevar_button));
        assertEquals("You", pick(page, "First move", 1).getListView().getItemAtPosition(0));
        // Level offers four items and Rules three; Rules item 2 reads Diagonal and is saved as
        // mode 2.
        assertEquals(4, pick(page, "Level", 3).getListView().getCount());
        assertEquals("Level: Expert", text(page, R.id.diff_button));
        assertEquals(3, pick(page, "Rules", 2).getListView().getCount());
        assertEquals("Rules: Diagonal", text(page, R.id.rules_button));
        ImageButton colours = (ImageButton) page.findViewById(R.id.colorvar_button);
        colours.performClick();
        // The colour button offers twenty themes; item 8 is saved as layout 8, and the button then
        // shows the preview_9 drawable.
        assertEquals(20, Screens.choose(8).getListView().getCount());
        GameSettings saved = GameSettings.load(page);
        assertEquals(0, saved.gameType);
        assertEquals(1, saved.firstTurn);
        assertEquals(3, saved.level);
        assertEquals(2, saved.mode);
        assertEquals(8, saved.layout);
        assertEquals(R.drawable.preview_9, shadowOf(colours.getDrawable()).getCreatedFromResId());

        // The game starts with the computer moving first on an 8-wide board with home shape 2 and
        // diagonal moves on. Its theme is the very object Hint.getHint(8) returns.
        Screens.click(page, "Start");
        GameActivity game = Screens.next(page, GameActivity.class);
        Screens.waitForTap(game);
        assertEquals(2, ((Move) game.board.moveHistory.get(0)).piece);
        assertEquals(8, game.board.board.width);
        assertEquals(2, GameState.rules.boardLayout.shape);
        assertTrue(GameState.rules.difficulty.autoPlay);
        assertSame(Hint.getHint(8), GameState.rules.theme);
        assertEquals(R.drawable.desc_6, GameState.rules.theme.descriptionRes);
        assertEquals(3, GameState.settings.level);
    }
}
