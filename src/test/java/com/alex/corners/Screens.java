package com.alex.corners;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Test helper: finds and taps views by their words, opens the activity a page started, and plays
 * on as Android would, running the main looper and drawing the board each frame.
 */
class Screens {

    static View find(View view, String text) {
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
        assertTrue("no view says " + text, view != null && view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the activity that the page started last.
     */
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        assertTrue(intent.getComponent().getClassName(), expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Runs the main looper and draws the board until the condition holds.
     */
    static void playUntil(GameActivity game, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("the game did not go on", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            game.board.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            Thread.sleep(2);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
