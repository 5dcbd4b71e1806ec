/*
 * Draws a four-corner frame around one board cell that pulses in and out. SelectorTask calls pulse
 * periodically to change the offset, and BoardView calls draw on each frame while the hint is
 * visible. Each corner is half a cell square and is cut from a four-frame sprite strip. pulseRange
 * also sets the board margin in BoardResources.
 */
package com.alex.corners.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.alex.corners.R;
import com.alex.corners.engine.GameState;

public class Selector
{
  public static int pulseRange = 8;
  float scale = 1.0F;
  Bitmap bitmap;
  int halfSize;
  int cellSize;
  int spriteSize = 32;
  int offset = 0;
  int direction = 1;
  Point cell = new Point(-1, -1);
  
  public Selector(Context context, int cellSize, float scale)
  {
    this.bitmap = BitmapFactory.decodeResource(context.getResources(), 
      R.drawable.select);
    this.halfSize = (cellSize / 2);
    this.cellSize = cellSize;
    this.scale = scale;
  }
  
  public void pulse()
  {
    this.offset += this.direction;
    // The offset runs 0, 1, ..., 8, 7, ..., 0 and repeats, turning back at each end.
    if ((this.offset == 0) || (this.offset == pulseRange))
      this.direction *= -1;
  }
  
  void draw(Canvas canvas)
  {
    // Column -1 means no cell is selected, so nothing is drawn.
    if (this.cell.x != -1)
    {
      // Corners start at the cell's quarter positions and are pushed outward diagonally by the
      // offset.
      drawCorner(canvas, 0, this.cell.x * this.cellSize - this.offset, 
        this.cell.y * this.cellSize - this.offset);
      drawCorner(canvas, 2, this.cell.x * this.cellSize + this.cellSize / 2 + 
        this.offset, this.cell.y * this.cellSize - this.offset);
      drawCorner(canvas, 3, this.cell.x * this.cellSize - this.offset, 
        this.cell.y * this.cellSize + this.cellSize / 2 + this.offset);
      drawCorner(canvas, 1, this.cell.x * this.cellSize + this.cellSize / 2 + 
        this.offset, this.cell.y * this.cellSize + this.cellSize / 2 + 
        this.offset);
    }
  }
  
  void drawCorner(Canvas canvas, int index, float x, float y)
  {
    // Each sprite frame is 32 * scale px wide; at scale 2, frame 2 spans x 128..192.
    Rect src = new Rect((int)(index * this.scale * this.spriteSize), 0, 
      (int)((index + 1) * this.scale * this.spriteSize), 
      (int)(this.scale * this.spriteSize));
    RectF dest = new RectF(x + GameState.rules.boardMargin, y + 
      GameState.rules.boardMargin, this.halfSize + x + GameState.rules.boardMargin, 
      this.halfSize + y + GameState.rules.boardMargin);
    canvas.drawBitmap(this.bitmap, src, dest, null);
  }
}
