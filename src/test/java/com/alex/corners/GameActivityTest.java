/*
 * Robolectric tests that play whole games through the Screens helpers. Each test starts a game
 * with chosen settings, taps cells and the turn indicator, and runs the main looper until the
 * computer or the animation settles. It then checks board cells, move history, the turn flag,
 * statistics and saved files. Positions are set up by writing into game.board.board.cells
 * directly, indexed [column][row] as in Move.
 */
package com.alex.corners;

import static com.alex.corners.Screens.cells;
import static com.alex.corners.Screens.move;
import static com.alex.corners.Screens.startGame;
import static com.alex.corners.Screens.tapCell;
import static com.alex.corners.Screens.tapUndo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.View;

import com.alex.corners.board.TurnIndicatorView;
import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;
import com.alex.corners.engine.Move;
import com.alex.corners.engine.SaveGame;
import com.alex.corners.engine.SessionStore;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * The history's elements come back untyped, so each is cast to Move.
     */
    static Move moveAt(GameActivity game, int index) {
        return (Move) game.board.moveHistory.get(index);
    }

    @Test
    public void humanMovesThenComputerAnswers() throws Exception {
        GameActivity game = startGame(s -> s.firstTurn = 0);
        String start = cells(game);
        // Tapping the piece at column 2, row 5 selects it; the test expects marking 12 on [2][3],
        // the cell it taps next.
        tapCell(game, 2, 5);
        assertEquals(12, game.board.markings.cells[2][3]);
        // A tap on an unrelated cell must leave every cell as it was, compared through
        // deepToString.
        tapCell(game, 6, 6);
        assertEquals(start, cells(game));
        // Tapping the marked cell makes the move; waitForTap runs the looper until the computer
        // has answered, so history holds two entries and the second is by piece 2.
        tapCell(game, 2, 3);
        Screens.waitForTap(game);
        assertEquals(2, game.board.moveHistory.size());
        assertEquals(3, game.board.board.cells[2][3]);
        assertEquals(2, moveAt(game, 1).piece);
        assertFalse(game.board.dirty);

        // With firstTurn 1 the computer moves before the first tap is awaited, so the history
        // already starts with piece 2.
        GameActivity computerFirst = startGame(s -> s.firstTurn = 1);
        assertEquals(2, moveAt(computerFirst, 0).piece);
    }

    @Test
    public void twoPlayersTakeTurns() throws Exception {
        // With gameType 1 (two players) waitForTap does not wait for dirty to clear.
        GameActivity game = startGame(s -> s.gameType = 1);
        move(game, 2, 5, 3, 5);
        assertEquals(3, game.board.board.cells[3][5]);
        // After one move the turn flag in GameState.rules passes to the second player.
        assertFalse(GameState.rules.playerOneTurn);
        // Runs the looper until [5][2] carries marking 10, redraws, then reads the turn
        // indicator's private idx field by reflection.
        Screens.playUntil(game, () -> game.board.markings.cells[5][2] == 10);
        game.refreshBoard();
        Field chip = TurnIndicatorView.class.getDeclaredField("idx");
        chip.setAccessible(true);
        assertEquals(0, chip.get(game.turnIndicator));
        // On the second player's turn, a tap on [1][5] and then [1][4] leaves that piece where it
        // was.
        tapCell(game, 1, 5);
        tapCell(game, 1, 4);
        assertEquals(3, game.board.board.cells[1][5]);
        // The second player's move gives the turn back to player one, and the history holds
        // exactly two entries.
        move(game, 5, 2, 4, 2);
        assertEquals(2, game.board.board.cells[4][2]);
        assertTrue(GameState.rules.playerOneTurn);
        assertEquals(2, game.board.moveHistory.size());
    }

    @Test
    public void undoTakesBackTheTurn() throws Exception {
        GameActivity game = startGame(s -> s.firstTurn = 0);
        String start = cells(game);
        // An undo with an empty history must leave the indicator unselected.
        tapUndo(game);
        assertFalse(game.turnIndicator.selected);
        int[][] c = game.board.board.cells;
        // a jump over two pieces, one more jump left open
        c[0][5] = 1;
        c[0][3] = 1;
        c[0][2] = 3;
        c[0][1] = 1;
        String before = cells(game);
        // The test expects three history entries after this move.
        move(game, 0, 7, 0, 3);
        assertEquals(3, game.board.moveHistory.size());
        // One undo, with the looper run until the indicator clears, must restore the position
        // before the jump and empty all three entries.
        tapUndo(game);
        Screens.waitForTap(game);
        Screens.playUntil(game, () -> !game.turnIndicator.selected);
        assertEquals(before, cells(game));
        assertEquals(0, game.board.moveHistory.size());

        // In a two-player game one undo takes back the single move, returns the turn to player one
        // and restores the start position captured from the first game.
        GameActivity twoPlayers = startGame(s -> s.gameType = 1);
        move(twoPlayers, 2, 5, 3, 5);
        tapUndo(twoPlayers);
        Screens.waitForTap(twoPlayers);
        assertEquals(start, cells(twoPlayers));
        assertTrue(GameState.rules.playerOneTurn);
    }

    /**
     * Leaves one human piece a step from home, with the computer far from its own.
     */
    static void nearTheEnd(GameActivity game) {
        int[][] c = game.board.board.cells;
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                // Fills the board with 3 in x 5 to 7, y 0 to 3; 2 in x 4 to 6, y 4 to 7; and 1
                // elsewhere. For example, [6][2] gets 3, [5][5] gets 2 and [0][0] gets 1.
                c[x][y] = x >= 5 && y <= 3 ? 3 : x >= 4 && x <= 6 && y >= 4 ? 2 : 1;
            }
        }
        // Setting [5][3] to 1 and [4][3] to 3 leaves the single step from [4][3] to [5][3] for the
        // test to make.
        c[5][3] = 1;
        c[4][3] = 3;
    }

    @Test
    public void lastPieceHomeEndsTheGame() throws Exception {
        // Level 2 selects statistics row 2, which is checked after the win.
        GameActivity game = startGame(s -> s.level = 2);
        game.onBackPressed();
        InGameMenu_Page menu = Screens.next(game, InGameMenu_Page.class);
        // Saving first lets the test check that a finished game deletes the save file.
        Screens.click(menu, "Save");
        nearTheEnd(game);
        // The last step home; the looper then runs until the end-of-game alert appears.
        tapCell(game, 4, 3);
        tapCell(game, 5, 3);
        Screens.playUntil(game, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.win_human), shadowOf(dialog).getMessage().toString());
        // The win is counted in column 0 of row 2, and the saved game is gone.
        assertEquals(1, SessionStore.load(game).results[2][0]);
        assertNull(SaveGame.load(game));
        // Confirming the dialog finishes the game and starts the main menu.
        Screens.touchButton(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
        Screens.next(game, MainMenuPage.class);
    }

    @Test
    public void inGameMenuResumesSavesAndEnds() throws Exception {
        GameActivity game = startGame(s -> { });
        move(game, 2, 5, 3, 5);
        // A back key down and up pair opens the in-game menu, as onBackPressed does further on.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        InGameMenu_Page menu = Screens.next(game, InGameMenu_Page.class);
        Screens.click(menu, "Resume");
        assertTrue(menu.isFinishing());

        game.onBackPressed();
        menu = Screens.next(game, InGameMenu_Page.class);
        // Save writes a file that the main menu reads: a fresh menu shows the load button.
        Screens.click(menu, "Save");
        assertNotNull(SaveGame.load(game));
        MainMenuPage mainMenu = Robolectric.buildActivity(MainMenuPage.class).setup().get();
        assertEquals(View.VISIBLE, mainMenu.findViewById(R.id.load_game).getVisibility());

        game.onBackPressed();
        menu = Screens.next(game, InGameMenu_Page.class);
        // End finishes the game, and the menu page starts the main menu.
        Screens.click(menu, "End");
        assertTrue(game.isFinishing());
        Screens.next(menu, MainMenuPage.class);
    }

    @Test
    public void endingMidMoveLeavesTheNextGameFree() throws Exception {
        GameActivity game = startGame(s -> s.firstTurn = 0);
        tapCell(game, 2, 5);
        // The move is made but the looper is not run, so a move is still in progress when the game
        // is ended.
        tapCell(game, 2, 3);
        assertTrue(game.board.hasCurrentMove());
        game.onBackPressed();
        Screens.click(Screens.next(game, InGameMenu_Page.class), "End");

        // The new game must start free of that move: one human move plus the answer gives two
        // entries, while the ended game keeps its single one.
        GameActivity next = startGame(s -> s.firstTurn = 0);
        move(next, 2, 5, 2, 3);
        assertEquals(2, next.board.moveHistory.size());
        assertEquals(1, game.board.moveHistory.size());
    }

    @Test
    public void continueRestoresTheSavedGame() throws Exception {
        // Layout 5 and mode 2 go into the save; the settings are then reset to 0 and 1 and saved,
        // so the restored values can only come from the save itself.
        GameActivity game = startGame(s -> { s.layout = 5; s.mode = 2; });
        move(game, 2, 5, 3, 5);
        String saved = cells(game);
        game.onBackPressed();
        Screens.click(Screens.next(game, InGameMenu_Page.class), "Save");

        GameState.settings.layout = 0;
        GameState.settings.mode = 1;
        GameSettings.save(game, GameState.settings);
        MainMenuPage menu = Robolectric.buildActivity(MainMenuPage.class).setup().get();
        Screens.click(menu, "Continue");
        GameActivity restored = Screens.next(menu, GameActivity.class);
        Screens.waitForTap(restored);
        assertEquals(saved, cells(restored));
        assertEquals(2, restored.board.moveHistory.size());
        assertEquals(5, GameState.settings.layout);
        assertTrue(GameState.rules.difficulty.autoPlay);
        // Undo after a restore takes back both entries, and the diagonal step from [2][5] to
        // [3][4] then works because mode 2 turned diagonal moves on.
        tapUndo(restored);
        Screens.waitForTap(restored);
        assertEquals(0, restored.board.moveHistory.size());
        move(restored, 2, 5, 3, 4);
        assertEquals(3, restored.board.board.cells[3][4]);
    }

    @Test
    public void boardImageFollowsTheRowCount() throws Exception {
        GameActivity game = startGame(s -> s.firstTurn = 0);
        // Reloads the layout for 8 by 6 cells; the board bitmap must be exactly six cells high.
        GameState.rules.loadLayout(game, GameState.settings.layout, 8, 6);
        assertEquals(GameState.rules.cellSize * 6, GameState.rules.boardBitmap.getHeight());
    }

    @Test
    @Config(qualifiers = "w600dp-h960dp")
    public void turningALargeScreenRebuildsTheLayout() throws Exception {
        MainMenuPage menu = Robolectric.buildActivity(MainMenuPage.class).setup().get();
        Screens.click(menu, "New game");
        PreGameMenu_Page page = Screens.next(menu, PreGameMenu_Page.class);
        Screens.click(page, "Start");
        Intent intent = shadowOf(page).getNextStartedActivity();
        // The game is built through an ActivityController rather than Screens.next, so the same
        // activity can later receive a configuration change.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        GameActivity game = controller.get();
        Screens.waitForTap(game);
        // In portrait on this 600 by 960 dp screen there is no left panel.
        assertNull(game.leftPanel);

        // Adding the land qualifier and passing the new configuration rebuilds the layout: the
        // left panel appears and the board view has a parent again.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = game.getResources().getConfiguration();
        controller.configurationChange(landscape);
        assertNotNull(game.leftPanel);
        assertNotNull(game.board.getParent());
        move(game, 2, 5, 3, 5);
        assertEquals(3, game.board.board.cells[3][5]);
        assertEquals(2, game.board.moveHistory.size());
        RectF undo = game.turnIndicator.getBounds();
        // The undo bounds must lie within the indicator's width, since tapUndo touches two pixels
        // inside their top-left corner.
        assertTrue(undo.toString(), undo.left >= 0 && undo.right <= game.turnIndicator.getWidth());
        tapUndo(game);
        Screens.waitForTap(game);
        assertEquals(0, game.board.moveHistory.size());
    }
}
