/*
 * Serializable game snapshot, kept in one app-private file through Java object serialization. The
 * constructor gathers references from a BoardView and from GameState's settings and rules; load,
 * save and delete all act on fileName. Failures are caught and ignored (save catches only
 * IOException), so a missing or unreadable save shows up only as null from load.
 */
package com.alex.corners.engine;

import android.content.Context;

import com.alex.corners.board.BoardView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaveGame implements Serializable {

    static String fileName = "game.dat";
    public int boardHeight;
    public int boardWidth;
    public Board board;
    public BoardLayout layout;
    public boolean soundOn;
    public int mode;
    public int turn;
    public int hintsUsed;
    public boolean hasHint;
    public int level;
    public int speed;
    public List history;
    public List moves;
    public boolean saved;
    public Move lastMove;
    public int moveCount;
    public Difficulty difficulty;

    /**
     * Field names do not match their sources: turn gets settings.gameType, hintsUsed gets
     * settings.layout, soundOn gets rules.playerOneTurn, and boardWidth and boardHeight get the
     * selector point. Lists and the board are stored as references, not copies, and speed is the
     * one default left at 1.
     */
    public SaveGame(BoardView board, int level) {
        this.moves = new ArrayList();
        this.saved = false;
        this.lastMove = null;
        this.moveCount = 0;
        this.history = new ArrayList();
        this.mode = 0;
        this.turn = 0;
        this.hintsUsed = 0;
        this.soundOn = true;
        this.boardWidth = 0;
        this.boardHeight = 0;
        this.difficulty = new Difficulty();
        this.speed = 1;
        this.board = board.board;
        this.history = board.moveHistory;
        this.mode = GameState.settings.mode;
        this.turn = GameState.settings.gameType;
        this.hintsUsed = GameState.settings.layout;
        this.soundOn = GameState.rules.playerOneTurn;
        this.difficulty = GameState.rules.difficulty;
        this.layout = GameState.rules.boardLayout;
        this.level = level;
        this.boardWidth = board.getSelectorPoint().x;
        this.boardHeight = board.getSelectorPoint().y;
        this.hasHint = board.dirty;
        this.moves = board.undoQueue;
        this.saved = board.hintVisible;
        this.lastMove = board.currentMove;
        this.moveCount = board.progress;
    }

    /**
     * Returns null when the file is missing, cannot be read, or holds an object that fails to
     * deserialize or cast.
     */
    public static SaveGame load(Context context) {
        SaveGame data = null;

        try (FileInputStream file = context.openFileInput(fileName);
             ObjectInputStream input = new ObjectInputStream(file)) {
            data = (SaveGame) input.readObject();
        } catch (Exception exception) {
        }

        return data;
    }

    public static void save(Context context, SaveGame data) {
        try {
            // MODE_PRIVATE replaces any previous save.
            FileOutputStream file = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            ObjectOutputStream output = new ObjectOutputStream(file);
            output.writeObject(data);
            output.close();
        } catch (IOException ioexception) {
        }
    }

    public static void delete(Context context) {
        try {
            context.deleteFile(fileName);
        } catch (Exception exception) {
        }
    }
}
