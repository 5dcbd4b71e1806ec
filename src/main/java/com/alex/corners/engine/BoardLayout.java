/*
 * Describes a board preset (shape, zone size, piece count) and builds two boolean grids that mark
 * each side's goal cells. initZones must run before isInZone, because isInZone indexes those grids
 * directly and they are null until then. presets holds the five shared layouts built by
 * BoardLayoutList.
 */
package com.alex.corners.engine;

import java.io.Serializable;
import java.util.List;

public class BoardLayout implements Serializable
{

    static List presets = new BoardLayoutList();
    public int cols;
    public int pieceCount;
    public int rows;
    /**
     * Shapes 3 and 4 get triangular goal zones in initZones; every other value gets rectangular
     * rows-by-cols blocks.
     */
    public int shape;
    boolean topZone[][];
    boolean bottomZone[][];
    int zoneRows;
    int zoneTop;
    int zoneLeft;
    int zoneCols;

    public BoardLayout()
    {
        shape = 0;
        rows = 3;
        cols = 3;
        pieceCount = 9;
    }

    public BoardLayout(int shape, int rows, int cols, int pieceCount)
    {
        this.shape = 0;
        this.rows = 3;
        this.cols = 3;
        this.pieceCount = 9;
        this.shape = shape;
        this.rows = rows;
        this.cols = cols;
        this.pieceCount = pieceCount;
    }

    public static BoardLayout getPreset(int idx)
    {
        return (BoardLayout) presets.get(idx);
    }

    public void initZones(int width, int height)
    {

        topZone = new boolean[width][height];
        bottomZone = new boolean[width][height];

        // Triangles with side 3 or 4 hold 6 or 10 cells, which matches those presets' pieceCount;
        // on an 8x8 board shape 3 marks topZone [0][5], [0..1][6] and [0..2][7].
        if (shape == 3 || shape == 4) {
            // triangular goal zones
            int zoneSide = shape == 3 ? 3 : 4;
            for (int i = 0; i < zoneSide; i++)
            {
                for (int j = 0; j <= i; j++)
                {
                    topZone[j][(height - zoneSide) + i] = true;
                    bottomZone[(height - zoneSide) + i][j] = true;
                }

            }

        } else {
            zoneRows = rows;
            zoneTop = (height - cols) - 1;
            zoneLeft = (width - rows) - 1;
            zoneCols = cols;

            // Rectangles: on an 8x8 board with rows 3 and cols 3, topZone covers x 0..2, y 5..7
            // and bottomZone covers x 5..7, y 0..2.
            for (int i = 0; i < rows; i++)
            {
                for (int j = height - cols; j < height; j++)
                {
                    topZone[i][j] = true;
                }

            }

            for (int i = width - rows; i < width; i++)
            {
                for (int j = 0; j < cols; j++)
                {
                    bottomZone[i][j] = true;
                }

            }

        }
    }

    public boolean isInZone(boolean top, int col, int row)
    {
        return top ? topZone[col][row] : bottomZone[col][row];
    }

}
