/*
 * Robolectric test showing that SoundManager's sound flag gates only the effect players and its
 * vibration flag gates only the vibrator, each independently of the other.
 */
package com.alex.corners.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

    @Test
    public void effectsFollowTheSoundAndVibrationSettings() {
        // Gives every media source a 1000 ms length so the shadow players can prepare and report
        // playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Context context = RuntimeEnvironment.getApplication();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        SoundManager sounds = new SoundManager(context);
        sounds.soundEnabled = false;
        sounds.playMove();
        sounds.playWin();
        assertFalse(sounds.moveSound.isPlaying() || sounds.winSound.isPlaying());
        // Sound is off, yet a 90 ms vibration was recorded, so the vibration still fires.
        assertEquals(90, shadowOf(vibrator).getMilliseconds());

        sounds.soundEnabled = true;
        sounds.vibrationEnabled = false;
        sounds.playSelect();
        sounds.playLose();
        assertTrue(sounds.selectSound.isPlaying() && sounds.loseSound.isPlaying());
        // The recorded vibration length stays at the 90 from earlier while both sounds play.
        assertEquals(90, shadowOf(vibrator).getMilliseconds());
    }
}
