package com.alex.corners.engine;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The saved settings: the settings page, the pre-game choices and the own rules.
 */
public class GameSettings implements Serializable {

    /**
     * This is also the name inside the app's private storage; renaming it makes load return null
     * for files already saved.
     */
    static String fileName = "settings.dat";
    public boolean musicEnabled = true;
    public boolean soundEnabled = true;
    public boolean vibrationEnabled = true;
    public boolean animationEnabled = true;
    public boolean jumpEnabled = true;
    /**
     * 0 human against the computer, 1 two humans.
     */
    public int gameType = 0;
    /**
     * 0 own rules (difficulty), 1 and 2 the Difficulty presets.
     */
    public int mode = 1;
    /**
     * Computer level 0 to 3, also the statistics row.
     */
    public int level = 0;
    /**
     * Who moves first: 0, 1, or 2 for a random pick.
     */
    public int firstTurn = 0;
    /**
     * Colour theme 0 to 19, an index into the Hint list.
     */
    public int layout = 0;
    /**
     * The own rules: autoPlay adds diagonal moves, depth is the board size index, speed the home.
     */
    public Difficulty difficulty = new Difficulty();
    public int boardWidth = 8;
    public int boardHeight = 8;
    public int moveInterval = 40;
    public int timerPeriod = 60;
    public int delayMs = 1000;
    public int maxFrames = 100;
    public int matchLength = 1;
    public int hintLevel = 0;
    public boolean mirrorBoard = true;
    public boolean ratingPrompted = false;

    /**
     * Returns null when the file is missing or cannot be read.
     */
    public static GameSettings load(Context context) {
        // Every exception ends here. That includes a file written before the fields changed, since
        // no serialVersionUID is declared, so callers get null rather than partial settings.
        GameSettings data = null;

        try (FileInputStream file = context.openFileInput(fileName);
             ObjectInputStream input = new ObjectInputStream(file)) {
            data = (GameSettings) input.readObject();
        } catch (Exception exception) {
        }

        return data;
    }

    public static void save(Context context, GameSettings data) {
        try {
            // MODE_PRIVATE replaces any earlier file rather than appending, so each save holds
            // exactly one object.
            FileOutputStream file = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            ObjectOutputStream output = new ObjectOutputStream(file);
            output.writeObject(data);
            output.close();
        } catch (IOException ioexception) {
        }
    }
}
