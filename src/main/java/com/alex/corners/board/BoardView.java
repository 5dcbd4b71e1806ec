/*
 * Draws the board, its pieces, move markers, the piece currently moving, particle effects and a
 * pulsing selector, and runs moves one at a time as animations. applyMove sets currentMove and
 * resets progress. On each draw, drawCurrentMove either advances progress or, once it reaches 100,
 * calls processNextMove. At the start of the following draw, drawBoard writes the finished move
 * into the board. processNextMove then starts the move's chained follow-up or the next queued undo
 * step. undoMoves takes moves off moveHistory with takeLastMove and replays them without recording
 * them. All sizes and bitmaps are read from GameState.rules, and a Timer started in the
 * constructor pulses the selector.
 */
package com.alex.corners.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.alex.corners.engine.Board;
import com.alex.corners.engine.GameState;
import com.alex.corners.engine.Move;
import com.alex.corners.engine.Tables;
import com.alex.corners.engine.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BoardView
  extends View
{
  /**
   * Moves played with addToHistory set, oldest first; takeLastMove removes moves from the end.
   */
  public List moveHistory = new ArrayList();
  public boolean dirty = false;
  /**
   * Moves taken off the history by undoMoves; processNextMove replays them one at a time from the
   * front.
   */
  public List undoQueue = new ArrayList();
  Paint paintLegal = new Paint();
  Paint paintSelected = new Paint();
  Paint paintShadow = new Paint();
  Paint paintHighlight = new Paint();
  Paint paintText = new Paint();
  Paint paintOverlay = new Paint();
  Paint paintBackground = new Paint();
  public boolean animatingParticles = false;
  public boolean hintVisible = false;
  /**
   * volatile, so a new move set on one thread is seen by any other thread that reads it.
   */
  public volatile Move currentMove = null;
  /**
   * Animation progress in percent; drawCurrentMove clamps it to 100 before use.
   */
  public int progress = 0;
  public boolean particlesUpward = false;
  int particleCount = 10;
  Random random = new Random();
  List particles = new ArrayList();
  /**
   * Step sizes indexed by progress / 10, so a move speeds up toward the middle and slows near its
   * end.
   */
  int[] speedTable = { 5, 6, 7, 8, 8, 8, 7, 6, 5, 3 };
  public Board board;
  /**
   * Marker layer the same size as the board, holding 10 or 12 per cell; refresh clears it.
   */
  public Board markings;
  Selector selector;
  Timer animator;
  
  public BoardView(Context context, Board board)
  {
    super(context);
    this.paintText.setColor(Color.WHITE);
    this.paintText.setTextSize(10.0F);
    this.paintLegal.setARGB(200, 50, 205, 50);
    this.paintSelected.setARGB(200, 218, 165, 32);
    this.paintShadow.setARGB(80, 0, 0, 0);
    this.paintOverlay.setARGB(128, 0, 0, 0);
    this.paintHighlight.setARGB(80, 255, 255, 255);
    this.paintBackground.setARGB(255, 180, 80, 14);
    this.board = board;
    this.markings = new Board(board.width, board.height);
    this.selector = new Selector(context, GameState.rules.cellSize, GameState.rules.density);
    // The timer period comes from the settings, and each run pulses the selector.
    this.animator = new Timer(new SelectorTask(this), GameState.settings.timerPeriod);
    this.animator.start();
  }
  

  private void drawParticles(Canvas canvas, boolean inverted)
  {
    Rect src;
    RectF dest;

    // Particles are created lazily on the first draw with the direction given then; later calls
    // reuse them even if inverted changes.
    if (this.particles.size() == 0)
    {
      int i = 0;
      while (i < this.particleCount)
      {
        this.particles.add(new Particle(this, inverted));
        i++;
      }

    }

    for (int j = 0;j < this.particles.size();j++) {

    	Particle particle = (Particle)this.particles.get(j);

    	// The source is the top-left width*density by height*density area of the bitmap, drawn at
    	// the unscaled width and height.
    	src = new Rect(0, 0, 
    	  (int)(particle.width * GameState.rules.density), 
    	  (int)(particle.height * GameState.rules.density));
    	dest = new RectF(particle.posX, particle.posY, 
    	  particle.posX + particle.width, 
    	  particle.posY + particle.height);
    	Bitmap bitmap = particle.falling ? 
    	  GameState.rules.ballBitmaps[particle.frame] : 
    	  GameState.rules.dropBitmap;
        canvas.drawBitmap(bitmap, src, dest, null);
        // Each draw moves a particle by its speed, so the motion rate follows the frame rate.
        particle.posY += particle.speed;
        
        // Downward-moving particles respawn once they pass the board's bottom edge, measured as
        // cellSize*height*density.
        if ((!particle.falling) && 
        		(particle.posY > GameState.rules.cellSize * 
        				this.board.height * GameState.rules.density)) {
          particle.respawn();
        }
        

        // Particles with falling set move upward, since their speed is negative, and respawn once
        // fully above the top edge.
        if ((particle.falling) && (particle.posY < -particle.height)) {
          particle.respawn();


        }
    }
  }
  
  private void updateProgress()
  {
	  // The distance in cells is taken along x, or along y when the move has no horizontal part.
	  float delta = this.currentMove.endX - this.currentMove.x;
	  if (delta == 0)
	  {
		  delta = this.currentMove.endY - this.currentMove.y;
	  }
	  // A longer move gets a smaller step, so it takes more frames. The 0.0001 keeps the division
	  // finite when delta is 0.
	  double reciprocal = 1 / Math.abs(delta + 0.0001);
	  double speed = this.speedTable[Math.min(this.progress / 10, 
	  9)];
	  // The step is at least 3, so an animation takes at most about 34 frames. For delta 1 at
	  // progress 0, the step is 5 * 0.99990001 = 4.99995, and truncation gives 4.
	  this.progress = ((int)(this.progress + Math.max(reciprocal*speed, 3)));
  }
  
  private void processNextMove()
  {
	  Move move;

	  // Only a move that is not chained calls playMove, so a multi-step jump triggers it once.
	  if (!this.currentMove.chained)
	  {
		  GameState.player.playMove();
	  }
	  if (this.currentMove.next != null)
	  {
	    move = this.currentMove.next;
	    // The link is cleared so the follow-up cannot be started a second time.
	    this.currentMove.next = null;


	    // A follow-up joins the history when the step before it is there; the steps that an undo
	    // replays were taken off it.
	    applyMove(move, this.moveHistory.contains(this.currentMove));
	  }
	  else if (this.undoQueue.size() == 0)
	  {
	    this.currentMove = null;
	  }
	  else
	  {
	    applyMove((Move) this.undoQueue.get(0), false);
	    this.undoQueue.remove(0);
	  }
  }
  
  int mapIndex(int i)
  {
    // With mirrorBoard set, cell values are used as they are; otherwise they are translated
    // through Tables.sideOrder.
    return GameState.settings.mirrorBoard ? i : Tables.sideOrder[i];
  }
  
  public Move takeLastMove(List list)
  {
	  Move move;
	  int count;

	  // An empty list gives null and is left unchanged.
	  if (list.size() == 0) {
		  move = null;
	  }	  else {
		  count = 1;
		    move = (Move)list.get(list.size() - 1);
		    move.undo();

		    // moves ending on the same cell belong to one jump chain and are undone together
		    for (int i = list.size() - 1;(i > 0) && (((Move)list.get(i)).endX == ((Move)list.get(i - 1)).endX) 
		      && (((Move)list.get(i)).endY == ((Move)list.get(i - 1)).endY);i--)
		    {
		      count++;
		      ((Move)list.get(i - 1)).undo();
		      ((Move)list.get(i)).next = ((Move)list.get(i - 1));
		    }

		    // Removes the whole group. With history [A, B, C] where B and C end on the same cell,
		    // count is 2, C and B are undone, C.next = B, two entries are dropped, and C is
		    // returned.
		    for (int j = 0; j < count; j++) {
		        list.remove(list.size() - 1);
		      }
	  }
	  
    return move;
  }
  
  public Boolean hasCurrentMove()
  {
    return this.currentMove != null;
  }
  
  public void setSelectorPosition(int x, int y)
  {
    this.selector.cell = new Point(x, y);
  }
  
  public void rebuildSelector(Context context)
  {
    Point point = null;
    if (this.selector != null)
      point = this.selector.cell;
    // The selector is recreated at the current cell size and density, and the selected cell is
    // carried over.
    this.selector = new Selector(context, GameState.rules.cellSize, 
      GameState.rules.density);
    if (point != null)
      setSelectorPosition(point.x, point.y);
  }
  
  void drawBoard(Canvas canvas)
  {
    canvas.drawPaint(this.paintBackground);
    // A move whose animation finished on the previous draw is written into the board before
    // anything is drawn.
    if ((this.currentMove != null) && (this.progress >= 100))
      this.board.applyMove(this.currentMove);
    Rect src = new Rect(0, 0, this.board.width * GameState.rules.cellSize, 
      this.board.height * GameState.rules.cellSize);
    // The cached board image is drawn at its own pixel size, shifted by the margin.
    RectF dest = new RectF(GameState.rules.boardMargin, GameState.rules.boardMargin, 
      this.board.width * GameState.rules.cellSize + GameState.rules.boardMargin, 
      this.board.height * GameState.rules.cellSize + GameState.rules.boardMargin);
    canvas.drawBitmap(GameState.rules.boardBitmap, src, dest, null);
    
    for (int i = 0; i < this.board.width; i++)
    {
      for (int j = 0; j < this.board.height; j++)
      {
        boolean drawCell = true;
        int imgSrcIndex = mapIndex(this.board.cells[i][j]);
        if (imgSrcIndex != 0) {
          imgSrcIndex = 1;
        }

        src = new Rect((int)(GameState.rules.density * imgSrcIndex * 
          GameState.rules.pieceStyle), 0, 
          (int)((imgSrcIndex + 1) * GameState.rules.density * 
          GameState.rules.pieceStyle), 
          (int)(GameState.rules.density * GameState.rules.pieceStyle));
        dest = new RectF(GameState.rules.cellSize * i + 
          GameState.rules.boardMargin, GameState.rules.cellSize * j + 
          GameState.rules.boardMargin, (i + 1) * GameState.rules.cellSize + 
          GameState.rules.boardMargin, (j + 1) * GameState.rules.cellSize + 
          GameState.rules.boardMargin);
        
        // 10 marks a legal target, 12 the target of the selected piece
        switch (this.markings.cells[i][j])
        {
        case 10: 
          // Legal markers are painted only on reversed themes; elsewhere the cell keeps its zone
          // shading.
          if (GameState.rules.theme.reversed) {
            canvas.drawRoundRect(dest, 10.0F, 10.0F, this.paintLegal);
            drawCell = false;
          }
          break;
        // The selected-target marker is always painted and replaces the zone shading.
        case 12:
          canvas.drawRoundRect(dest, 10.0F, 10.0F, this.paintSelected);
          drawCell = false;
          break;
        }
        if (drawCell)
        {
          // One side's zone is darkened and the other side's is lightened.
          if (GameState.rules.boardLayout.isInZone(true, i, j))
            canvas.drawRect(dest, this.paintShadow);
          else if (GameState.rules.boardLayout.isInZone(false, i, j)) {
            canvas.drawRect(dest, this.paintHighlight);
          }
        }

        int piece = mapIndex(this.board.cells[i][j]);
        // Values in range select frame piece - 2 of the piece strip; a mapped value of 3 draws
        // frame 1.
        if (Tables.inRange(piece)) {
          piece -= 2;
          src = new Rect((int)(GameState.rules.density * piece * 
        	    GameState.rules.pieceStyle), 0, 
        	    (int)((piece + 1) * GameState.rules.density * 
        	    GameState.rules.pieceStyle), 
        	    (int)(GameState.rules.density * GameState.rules.pieceStyle));
          dest = new RectF(GameState.rules.cellSize * i + 
        	    GameState.rules.boardMargin, GameState.rules.cellSize * j + 
        	    GameState.rules.boardMargin, 
        	    (i + 1) * GameState.rules.cellSize + 
        	    GameState.rules.boardMargin, 
        	    (j + 1) * GameState.rules.cellSize + 
        	    GameState.rules.boardMargin);
        	canvas.drawBitmap(GameState.rules.pieceBitmap, src, dest, null);
        }
      }
    }
    // The moving piece is drawn over the static pieces, then the particles, with the selector on
    // top.
    drawCurrentMove(canvas);
    if (this.animatingParticles) {
      drawParticles(canvas, this.particlesUpward);
    }
    if (this.hintVisible)
    {
      this.selector.draw(canvas);
    }
  }
  
  public void showSelector(Point point)
  {
    this.selector.cell = point;
    this.hintVisible = true;
  }
  
  public void playMove(Move move)
  {
    applyMove(move, true);
  }
  
  public void applyMove(Move move, boolean addToHistory)
  {
	  if (addToHistory) {
		  this.moveHistory.add(move);
	  }

	  this.currentMove = move;
      // The start cell is set to 1 at once; until drawBoard writes the move in, drawCurrentMove
      // draws the moving piece.
      this.board.cells[move.x][move.y] = 1;

	  if (GameState.settings.animationEnabled) {
		  this.progress = 0;
	  }
	  else {
		  // With animation off, progress starts at 100, so the next draw writes the move in and
		  // moves on.
		  this.progress = 100;
	  }
  }
  
  public void markLegalMoves(boolean sideTop, Point point)
  {
    this.markings.refresh();
    // Hint level 3 leaves the marker layer empty.
    if (GameState.settings.hintLevel != 3)
    {
      for (Move move : (List<Move>) GameState.searcher.collectMoves(this.board, sideTop, true))
      {
        // The start cell of every move returned by collectMoves gets 10.
        this.markings.cells[move.x][move.y] = 10;

        if ((point != null) && (point.x == move.x) && (point.y == move.y))
          this.markings.cells[move.getLastX()][move.getLastY()] = 12;
      }
    }
  }
  
  public Point screenToCell(int x, int y)
  {
    x -= GameState.rules.boardMargin;
    y -= GameState.rules.boardMargin;
    // Removes the margin and divides by the cell size; with margin 8 and cellSize 100, x = 250
    // gives column 242 / 100 = 2. Points past the right or bottom edge give (-1, -1).
    Point point = (x / GameState.rules.cellSize >= this.board.width) || 
      (y / GameState.rules.cellSize >= this.board.height) ? 
      new Point(-1, -1) : 
        new Point(x / GameState.rules.cellSize, y / GameState.rules.cellSize);

    return point;
  }
  
  public Boolean isHintVisible()
  {
    return Boolean.valueOf(this.hintVisible);
  }
  
  public void undoMoves(int turns)
  {
	  // Any steps still queued from an earlier undo are dropped.
	  this.undoQueue.clear();

	  if ((this.moveHistory.size() <= 0) || (turns <= 0))
	  {
	  }
	  else
	  {	    
	    // Each pass removes one group of moves, so a chained jump counts as one turn; the loop
	    // stops early if the history runs out.
	    for (int k = 0; k != turns;k++) {
	      if (this.moveHistory.size() == 0)
	        break;
	      this.undoQueue.add(takeLastMove(this.moveHistory));
	    }

	    // The first group starts now, and processNextMove replays the rest as each animation ends.
	    applyMove((Move)this.undoQueue.get(0), false);
	    this.undoQueue.remove(0);
	  }
  }
  
  void drawCurrentMove(Canvas canvas)
  {
    if (hasCurrentMove())
    {
      // The moving piece uses frame mapIndex(piece) - 2 of the piece strip, as in drawBoard.
      Rect src = new Rect((int)(GameState.rules.density * (mapIndex(this.currentMove.piece) - 2) * GameState.rules.pieceStyle), 0, 
        (int)((mapIndex(this.currentMove.piece) - 2 + 1) * GameState.rules.density * GameState.rules.pieceStyle), 
        (int)(GameState.rules.density * GameState.rules.pieceStyle));
      int cx = this.currentMove.x;
      int cy = this.currentMove.y;
      if (this.progress > 100)
        this.progress = 100;
      // This is integer arithmetic, so the shift is whole pixels; with cellSize 100, dx 2 and
      // progress 34, the piece sits margin + 68 px along.
      float offsetX = GameState.rules.boardMargin + GameState.rules.cellSize * (this.currentMove.endX - this.currentMove.x) * this.progress / 
      100;
      float offsetY = GameState.rules.boardMargin + GameState.rules.cellSize * (this.currentMove.endY - this.currentMove.y) * this.progress / 
      100;
    
      RectF dest;
      if (GameState.settings.jumpEnabled)
      {
        // the piece grows until halfway and shrinks back, as if lifted
        double x = this.progress < 50 ? this.progress / 50.0D : 1.0D - 
          (this.progress - 50) / 50.0D;
        // This reduces to cellSize*x/6, added on every side; at progress 50 with cellSize 120, the
        // piece grows by 20 px each way to 160 px.
        float f = -(GameState.rules.cellSize - GameState.rules.cellSize * 
          (float)(1.0D + x)) / 6.0F;
        dest = new RectF(offsetX + GameState.rules.cellSize * cx - f, offsetY + 
          GameState.rules.cellSize * cy - f, offsetX + 
          GameState.rules.cellSize * (cx + 1) + f, f + 
          (GameState.rules.cellSize * (cy + 1) + offsetY));
      }
      else {
        dest = new RectF(offsetX + GameState.rules.cellSize * cx, offsetY + 
            GameState.rules.cellSize * cy, offsetX + GameState.rules.cellSize * (cx + 1), 
            offsetY + GameState.rules.cellSize * (cy + 1));
      }
      canvas.drawBitmap(GameState.rules.pieceBitmap, src, dest, null);
      // A finished move is drawn at its end cell for this frame, and only then does the next move
      // start.
      if (this.progress >= 100)
      {
        processNextMove();
      }
      else
      {
        updateProgress();
      }
    }
  }
  
  public void hideSelector()
  {
    this.hintVisible = false;
  }
  
  public Point getSelectorPoint()
  {
    return this.selector.cell;
  }
  
  public void clearMarks()
  {
    this.markings.refresh();
  }
  
  @Override public void onDraw(Canvas canvas)
  {
    drawBoard(canvas);
  }
}
