/*
 * Plays sound effects, looped menu music and short vibrations. MediaPlayer.create returns null
 * when a clip cannot be loaded, and each method catches every exception, so a missing player or
 * vibrator is silently ignored. Effects play only when soundEnabled is set. Select and move also
 * vibrate for 50 and 90 ms when vibrationEnabled is set, regardless of sound. Music starts only
 * when musicEnabled is set, but can always be paused.
 */
package com.alex.corners.board;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.alex.corners.R;

public class SoundManager
{
  MediaPlayer menuMusic;
  MediaPlayer selectSound;
  MediaPlayer moveSound;
  MediaPlayer winSound;
  MediaPlayer loseSound;
  MediaPlayer standoffSound;
  MediaPlayer backSound;
  MediaPlayer menuClickSound;
  MediaPlayer checkboxSound;
  Vibrator vibrator;
  public boolean soundEnabled = true;
  public boolean musicEnabled = true;
  public boolean vibrationEnabled = true;
  
  public SoundManager(Context context)
  {
    this.menuMusic = MediaPlayer.create(context, R.raw.menu_melody);
    this.selectSound = MediaPlayer.create(context, R.raw.select);
    this.moveSound = MediaPlayer.create(context, R.raw.move);
    this.winSound = MediaPlayer.create(context, R.raw.win);
    this.loseSound = MediaPlayer.create(context, R.raw.lose);
    this.standoffSound = MediaPlayer.create(context, R.raw.standoff);
    this.backSound = MediaPlayer.create(context, R.raw.back);
    this.menuClickSound = MediaPlayer.create(context, R.raw.menuclick);
    this.checkboxSound = MediaPlayer.create(context, R.raw.checkboxclick);
    // "vibrator" is the value of Context.VIBRATOR_SERVICE.
    this.vibrator = (Vibrator)context.getSystemService("vibrator");
  }
  
  public void playSelect()
  {
    try
    {
      if (this.soundEnabled) {
        this.selectSound.start();
      }
    }
    catch (Exception e) {}
    // Vibration has its own try block, so a failed sound still lets the vibration run.
    try
    {
      if (this.vibrationEnabled) {
        this.vibrator.vibrate(50L);
      }
    }
    catch (Exception e) {}
  }
  
  public void playMove()
  {
    try
    {
      if (this.soundEnabled) {
        this.moveSound.start();
      }
    }
    catch (Exception e) {}
    try
    {
      if (this.vibrationEnabled) {
        this.vibrator.vibrate(90L);
      }
    }
    catch (Exception e) {}
  }
  
  public void playStandoff()
  {
    try
    {
      if (this.soundEnabled) {
        this.standoffSound.start();
      }
    }
    catch (Exception e) {}
  }
  
  public void playWin()
  {
    try
    {
      if (this.soundEnabled) {
        this.winSound.start();
      }
    }
    catch (Exception e) {}
  }
  
  public void playLose()
  {
    try
    {
      if (this.soundEnabled) {
        this.loseSound.start();
      }
    }
    catch (Exception e) {}
  }
  
  public void pauseMusic()
  {
    try
    {
      // Pausing ignores musicEnabled, so music can still be stopped after it has been disabled.
      this.menuMusic.pause();
    }
    catch (Exception e) {}
  }
  
  public void playMusic()
  {
    try
    {
      if (this.musicEnabled)
      {
        this.menuMusic.start();
        // Looping is set after start, so the melody repeats until paused.
        this.menuMusic.setLooping(true);
      }
    }
    catch (Exception e) {}
  }
  
  public void playBack()
  {
    try
    {
      if (this.soundEnabled) {
        this.backSound.start();
      }
    }
    catch (Exception e) {}
  }
  
  public void playClickSound()
  {
    try
    {
      if (this.soundEnabled) {
        this.menuClickSound.start();
      }
    }
    catch (Exception e) {}
  }
  
  public void reset()
  {
    try
    {
      // Rewinds the click that opened the choice dialog.
      this.menuClickSound.seekTo(0);
    }
    catch (Exception e) {}
  }
  
  public void playCheckSound()
  {
    try
    {
      if (this.soundEnabled) {
        this.checkboxSound.start();
      }
    }
    catch (Exception e) {}
  }
}
