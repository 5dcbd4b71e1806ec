package com.alex.corners;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Test helper: finds and taps views by their words, opens the activity a page started, and plays
 * on as Android would, running the main looper and drawing the board each frame.
 */
class Screens {

    static View find(View view, String text) {
        // The match uses startsWith, so a button reading "Save game" matches "Save". The first
        // match in depth-first order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // This fails when no view matches or the view has no click listener; then the posted work
        // runs.
        assertTrue("no view says " + text, view != null && view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps the button, then the item of the list it opened; returns that list's dialog.
     */
    static AlertDialog pick(Activity activity, String button, int item) {
        click(activity, button);
        return choose(item);
    }

    static AlertDialog choose(int item) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The click picks a list item; idle then runs what the pick posted.
        shadowOf(dialog).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    static void touchButton(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the activity that the page started last.
     */
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        // This takes the started intent and builds the activity from it, so its extras reach the
        // new page.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        // The message carries the class actually started.
        assertTrue(intent.getComponent().getClassName(), expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Runs the main looper and draws the board until the condition holds.
     */
    static void playUntil(GameActivity game, BooleanSupplier condition) throws InterruptedException {
        // The test fails once 20000 ms pass without the condition holding, so a stalled game
        // cannot hang the run.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("the game did not go on", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // An 8 x 8 pixel bitmap is enough, since only the drawing's effects matter.
            game.board.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            // The short sleep lets timer-thread work advance between frames.
            Thread.sleep(2);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Main menu, New game, Start, with the given choices saved first; returns the game once its
     * first turn waits for a tap.
     */
    static GameActivity startGame(Consumer<GameSettings> choices) throws Exception {
        MainMenuPage menu = Robolectric.buildActivity(MainMenuPage.class).setup().get();
        // Choices are saved before New game so the pre-game page reads them.
        choices.accept(GameState.settings);
        GameSettings.save(menu, GameState.settings);
        click(menu, "New game");
        PreGameMenu_Page page = next(menu, PreGameMenu_Page.class);
        click(page, "Start");
        GameActivity game = next(page, GameActivity.class);
        waitForTap(game);
        return game;
    }

    static void waitForTap(GameActivity game) throws InterruptedException {
        // This waits until no move is pending. Against the computer, the board must also no longer
        // be dirty; two-player games skip that check.
        playUntil(game, () -> !game.board.hasCurrentMove() && (!game.board.dirty || GameState.settings.gameType == 1));
    }

    static void touch(View view, float x, float y) {
        // A single ACTION_DOWN at view-local coordinates is the whole tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapCell(GameActivity game, int x, int y) {
        int size = GameState.rules.cellSize;
        // This aims at the cell centre: with margin 10 and size 40, cell (2,5) is tapped at
        // 10+80+20=110, 10+200+20=230.
        touch(game.board, GameState.rules.boardMargin + size * x + size / 2, GameState.rules.boardMargin + size * y + size / 2);
    }

    static void tapUndo(GameActivity game) {
        RectF bounds = game.turnIndicator.getBounds();
        // The tap lands two pixels inside the top-left corner of the undo bounds.
        touch(game.turnIndicator, bounds.left + 2, bounds.top + 2);
    }

    /**
     * Taps the piece, then the cell, and waits until the next tap is awaited.
     */
    static void move(GameActivity game, int x, int y, int endX, int endY) throws InterruptedException {
        tapCell(game, x, y);
        tapCell(game, endX, endY);
        waitForTap(game);
    }

    static String cells(GameActivity game) {
        return java.util.Arrays.deepToString(game.board.board.cells);
    }
}
