package com.alex.corners.engine;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The statistics: rows 0 to 3 are the computer levels, row 9 the games of two players; the
 * columns are wins, standoffs and losses.
 */
public class SessionStore implements Serializable {

    static String fileName = "stats.dat";
    /**
     * The size is 10 x 3 so that row 9 exists. It is indexed [row][column] as the class comment
     * lays out.
     */
    public int[][] results = new int[10][3];

    /**
     * Returns null when the file is missing or cannot be read.
     */
    public static SessionStore load(Context context) {
        // Any read failure, including a changed class layout, gives null rather than an empty
        // table.
        SessionStore data = null;

        try (FileInputStream file = context.openFileInput(fileName);
             ObjectInputStream input = new ObjectInputStream(file)) {
            data = (SessionStore) input.readObject();
        } catch (Exception exception) {
        }

        return data;
    }

    public static void save(Context context, SessionStore data) {
        try {
            // MODE_PRIVATE replaces the earlier file with the whole table.
            FileOutputStream file = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            ObjectOutputStream output = new ObjectOutputStream(file);
            output.writeObject(data);
            output.close();
        } catch (IOException ioexception) {
        }
    }
}
