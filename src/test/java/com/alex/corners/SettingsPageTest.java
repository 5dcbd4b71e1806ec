/*
 * Robolectric test that walks from the main menu into the settings screen, toggles every checkbox,
 * and follows the choices to the live sound player, the stored settings, a newly built settings
 * screen and a started game. It depends on the shared static GameState.player, so it clears that
 * field first. It also installs a media info provider before any activity starts, so the shadow
 * media players can prepare.
 */
package com.alex.corners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.widget.CheckBox;

import com.alex.corners.board.SoundManager;
import com.alex.corners.engine.GameSettings;
import com.alex.corners.engine.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {

    /**
     * Reads the private menuMusic field of SoundManager by reflection from the shared
     * GameState.player, so a screen must already have set that player, and renaming the field
     * makes this throw.
     */
    static boolean musicPlaying() throws Exception {
        Field music = SoundManager.class.getDeclaredField("menuMusic");
        music.setAccessible(true);
        return ((MediaPlayer) music.get(GameState.player)).isPlaying();
    }

    static boolean checked(Settings_Page page, int id) {
        return ((CheckBox) page.findViewById(id)).isChecked();
    }

    @Test
    public void settingsAreSavedAndShownAgain() throws Exception {
        // Every media source reports a 1000 ms length, which lets the shadow players prepare and
        // report playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Drops any player left in the shared static by an earlier test, so the menu below starts
        // from none.
        GameState.player = null;
        MainMenuPage menu = Robolectric.buildActivity(MainMenuPage.class).setup().get();
        Screens.click(menu, "Settings");
        Settings_Page page = Screens.next(menu, Settings_Page.class);
        assertTrue(musicPlaying());
        Screens.click(page, "Music");
        assertFalse(musicPlaying());
        Screens.click(page, "Music");
        assertTrue(musicPlaying());
        // Each box starts checked, so one click apiece clears all four, and with them cleared the
        // jump box is expected to be disabled.
        for (String box : new String[] {"Sound", "Vibration", "Jump", "Animate moves"}) Screens.click(page, box);
        assertFalse(page.findViewById(R.id.jump_chb).isEnabled());
        assertFalse(GameState.player.soundEnabled);

        // Reads the settings back from storage rather than from the page, which proves the clicks
        // were saved.
        GameSettings saved = GameSettings.load(page);
        assertTrue(saved.musicEnabled);
        assertFalse(saved.soundEnabled || saved.vibrationEnabled || saved.jumpEnabled || saved.animationEnabled);
        // A separate activity has no link to the first page, so its boxes can only come from the
        // saved settings.
        Settings_Page again = Robolectric.buildActivity(Settings_Page.class).setup().get();
        assertTrue(checked(again, R.id.music_chb));
        assertFalse(checked(again, R.id.sound_chb) || checked(again, R.id.vibro_chb) || checked(again, R.id.jump_chb) || checked(again, R.id.animation_chb));
        assertFalse(again.findViewById(R.id.jump_chb).isEnabled());

        // With animation off, the tap on column 2, row 5 and then on column 3, row 5 moves the
        // piece at once, so after one draw cell [3][5] holds 3 and no move is still in progress.
        GameActivity game = Screens.startGame(s -> { });
        Screens.tapCell(game, 2, 5);
        Screens.tapCell(game, 3, 5);
        game.board.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertEquals(3, game.board.board.cells[3][5]);
        assertFalse(game.board.hasCurrentMove());
        Screens.waitForTap(game);
    }
}
