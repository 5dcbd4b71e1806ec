/*
 * Holds display-dependent sizes and decoded bitmaps for the board, and builds them from the
 * current display and a theme. detectLargeScreen sets a static flag that loadLayout later reads to
 * decide whether orientation follows the screen's shape. loadLayout works out the margin and cell
 * size, decodes the theme's piece and cell sprite strips, and loads the undo, drop and ball images
 * once. It then renders a cached board background only when the theme, column or row count, or
 * GameState.rules.cellSize differs from the last build. The board image's geometry comes from
 * GameState.rules, not from this object's own fields.
 */
package com.alex.corners.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.alex.corners.R;
import com.alex.corners.engine.BoardLayout;
import com.alex.corners.engine.Difficulty;
import com.alex.corners.engine.GameState;

public class BoardResources
{
  public Bitmap dropBitmap;
  public boolean dirty = false;
  public Bitmap[] ballBitmaps = new Bitmap[5];
  public Bitmap undoBitmap;
  public Bitmap undoGrayBitmap;
  public int pieceStyle = 1;
  public int buttonSize = 64;
  public float density = 1.0F;
  public boolean playerOneTurn = true;
  public int undoneMoves = 0;
  public Difficulty difficulty = new Difficulty();
  public BoardLayout boardLayout = new BoardLayout();
  public int screenWidth = 0;
  public int screenHeight = 0;
  public int maxColors = 256;
  public boolean portrait = true;  
  public static boolean isLargeScreen = false;
  public int threshold = 50;
  public Bitmap pieceBitmap;
  public Bitmap cellBitmap;
  public Bitmap boardBitmap;
  public int cellSize;
  public int boardMargin;
  public int gridWidth;
  public Hint theme;
  int cachedTheme = -1;
  int cachedColumns = -1;
  int cachedRows = -1;
  int cachedCellSize = -1;
  
  public static void detectLargeScreen(Context context)
  {
    DisplayMetrics displayInfo = context.getResources().getDisplayMetrics();
    // A screen counts as large only when both sides are at least 480 dp; for example, 1080x1920 px
    // at density 2.625 is about 411x731 dp, so it is not large.
    isLargeScreen = (displayInfo.heightPixels / displayInfo.density >= 480.0F) && 
      (displayInfo.widthPixels / displayInfo.density >= 480.0F);
  }
  
  public void loadLayout(Context context, int themeId, int columns, int rows)
  {
    DisplayMetrics displayInfo = context.getResources().getDisplayMetrics();
    density = displayInfo.density;
    // The margin is half of the selector's pulse range, scaled to pixels; pulseRange 8 at density
    // 2 gives 8 px.
    boardMargin = ((int)(Selector.pulseRange * density * 0.5D));
    // On screens that are not large, portrait keeps its current value, which starts as true.
    if (isLargeScreen) {
      portrait = (displayInfo.heightPixels > displayInfo.widthPixels);
    }
    if (portrait) {
      // Portrait: the width minus both margins is split across the columns; 1080 px wide, an 8 px
      // margin and 8 columns give (1080 - 16) / 8 = 133.
      cellSize = ((displayInfo.widthPixels - boardMargin * 2) / columns);
    } else {
      // Landscape keeps an eighth of the height out of the board and divides what remains by the
      // column count.
      threshold = (displayInfo.heightPixels / 8);
      cellSize = ((displayInfo.heightPixels - boardMargin * 2 - threshold) / columns);
    }
    screenWidth = displayInfo.widthPixels;
    screenHeight = displayInfo.heightPixels;
    Hint oldTheme = theme;
    Hint hint = Hint.getHint(themeId);
    GameState.rules.theme = hint;
    pieceStyle = hint.size;
    // The previous theme's sprite strips are recycled before their replacements are decoded, so
    // repeated calls do not keep both sets in memory.
    if (pieceBitmap != null)
      pieceBitmap.recycle();
    if (cellBitmap != null)
      cellBitmap.recycle();
    pieceBitmap = BitmapFactory.decodeResource(context.getResources(), 
      hint.figureRes);
    cellBitmap = BitmapFactory.decodeResource(context.getResources(), 
      hint.poleRes);
    // The undo images do not depend on the theme, so they are decoded on the first call and kept.
    if (undoBitmap == null) {
      undoBitmap = BitmapFactory.decodeResource(context.getResources(), 
        R.drawable.undo);
    }
    if (undoGrayBitmap == null) {
      undoGrayBitmap = BitmapFactory.decodeResource(context.getResources(), 
        R.drawable.undo_bw);
    }
    // The null check on dropBitmap guards the whole particle set, so the five ball frames load
    // only together with it, once.
    if (dropBitmap == null)
    {
      dropBitmap = BitmapFactory.decodeResource(context.getResources(), 
        R.drawable.drop);
      ballBitmaps[0] = BitmapFactory.decodeResource(context.getResources(), 
        R.drawable.sharik);
      ballBitmaps[1] = BitmapFactory.decodeResource(context.getResources(), 
        R.drawable.sharik2);
      ballBitmaps[2] = BitmapFactory.decodeResource(context.getResources(), 
        R.drawable.sharik3);
      ballBitmaps[3] = BitmapFactory.decodeResource(context.getResources(), 
        R.drawable.sharik4);
      ballBitmaps[4] = BitmapFactory.decodeResource(context.getResources(), 
        R.drawable.sharik5);
    }
    // rebuild the cached board image only when theme or geometry changed
    if ((cachedTheme != hint.descriptionRes) || (cachedColumns != columns) || 
      (cachedRows != rows) || 
      (cachedCellSize != GameState.rules.cellSize))
    {
      // Stores the key that the next call compares against to skip the rebuild.
      cachedTheme = hint.descriptionRes;
      cachedColumns = columns;
      cachedRows = rows;
      cachedCellSize = GameState.rules.cellSize;
      if (boardBitmap != null)
        boardBitmap.recycle();
      BitmapFactory.Options options = new BitmapFactory.Options();
      // RGB_565 has no alpha channel, and both the decoded background and the built board bitmap
      // use it.
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 
        hint.descriptionRes, options);
      Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
      // The whole background image is stretched to exactly cellSize*columns by cellSize*rows.
      RectF dest = new RectF(0.0F, 0.0F, 
        GameState.rules.cellSize * columns, GameState.rules.cellSize * rows);
      boardBitmap = Bitmap.createBitmap(GameState.rules.cellSize * columns, 
        GameState.rules.cellSize * rows, 
        options.inPreferredConfig);
      Canvas boardCanvas = new Canvas(boardBitmap);
      boardCanvas.drawBitmap(bitmap, src, dest, null);
      bitmap.recycle();
      
      Paint paint = new Paint();
      // This half-transparent tint is used only for the cells drawn on mirrored themes.
      paint.setARGB(128, 88, 0, 0);
      
      for (int i = 0; i < columns; i++)
      {
        for (int j = 0; j < rows; j++)
        {
          // Picks frame 1 for cells whose i + j is odd and frame 0 otherwise, which makes a
          // checker pattern: (0,0) gives 1 % 2 = 1, so frame 0; (1,0) gives 2 % 2 = 0, so frame 1.
          int imgSrcIndex = (i + j + 1) % 2 == 0 ? 1 : 0;
          // Frames sit side by side in a strip, each density*pieceStyle px square; at density 2
          // and pieceStyle 40, frame 1 spans x 80..160.
          src = new Rect((int)(GameState.rules.density * imgSrcIndex * 
            GameState.rules.pieceStyle), 0, 
            (int)((imgSrcIndex + 1) * GameState.rules.density * 
            GameState.rules.pieceStyle), 
            (int)(GameState.rules.density * GameState.rules.pieceStyle));
          dest = new RectF(GameState.rules.cellSize * i, 
            GameState.rules.cellSize * j, (i + 1) * GameState.rules.cellSize, 
            (j + 1) * GameState.rules.cellSize);
          // Mirrored themes draw only the odd cells, tinted over the background; other themes
          // cover every cell with its frame untinted.
          if (GameState.rules.theme.mirrored)
          {
            if ((i + j + 1) % 2 == 0)
              boardCanvas.drawBitmap(cellBitmap, src, dest, paint);
          } else {
            boardCanvas.drawBitmap(cellBitmap, src, dest, null);
          }
        }
      }
    }
  }
}
