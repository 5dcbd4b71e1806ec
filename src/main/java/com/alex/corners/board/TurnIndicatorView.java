package com.alex.corners.board;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.alex.corners.R;
import com.alex.corners.engine.Board;
import com.alex.corners.engine.GameState;
import com.alex.corners.engine.Modes;

public class TurnIndicatorView extends View {
    Paint p = new Paint();
    float textSize;

    float margin;

    int idx = 0;
    public boolean selected = false;
    public boolean highlighted = false;

    Context ctx;

    public TurnIndicatorView(Context ctx) 
    {
    	super(ctx);
    	
        p.setColor(Color.WHITE);
        // Text size and margin scale with the screen, so 21 units at scale 2 become 42 pixels.
        textSize = 21.0F * GameState.rules.density;
        p.setTextSize(textSize);
        
        p.setAntiAlias(true);
        
        this.ctx = ctx;
        margin = 14.0F * GameState.rules.density;
    }

    public RectF getBounds() 
    {
       RectF res;
       if (!GameState.rules.portrait) 
       {	  
     	  // The button occupies the right sixth of a landscape screen; at width 1200 it starts at
     	  // screen x = 1000 - margin, less this view's left edge, and is 200 wide and 200 tall.
     	  float x = GameState.rules.screenWidth * 5/ 6 - margin - getLeft();
    	  float y = margin;
    	  // When selected the rectangle moves in by shift on the top and left and shrinks by twice
    	  // shift, so the pressed button looks smaller; at width 1200 the shift is 20.
    	  float shift = selected ? GameState.rules.screenWidth / 60 : 0;
    	  
    	  res = new RectF(x + shift, y + shift , x + GameState.rules.screenWidth / 6 - shift * 2 , y + GameState.rules.screenWidth / 6 - shift * 2);
       }
       else
       {
    		  // In portrait the button is half the screen width wide and starts at the horizontal
    		  // centre minus margin.
    		  float x = GameState.rules.screenWidth * 1/ 2 - margin;
    		  float y = margin;

    		  float shift = selected ? GameState.rules.screenWidth / 60 : 0;
    		  
    		  res = new RectF(x + shift, y + shift , x + GameState.rules.screenWidth / 2 - shift * 2 , y + GameState.rules.screenWidth / 2 - shift * 2);
       }
       return res;
    }
    
    void drawTurnIndicator(Canvas c)
    {
    	  float ratio = 1.f;
    	  float iconSize = ratio * textSize;

    	  // The button is drawn only while modes are unlocked; the label and the chip are drawn in
    	  // every case.
    	  if (!Modes.isLocked()) 
	      {
	          // button image, alternate image while highlighted or selected
	          Rect src = new Rect(0, 0 , (int)(GameState.rules.density * GameState.rules.buttonSize), (int) (GameState.rules.density * GameState.rules.buttonSize));
	          if (!highlighted && !selected)
	             c.drawBitmap(GameState.rules.undoGrayBitmap,src, getBounds(),null);
	          else c.drawBitmap(GameState.rules.undoBitmap,src, getBounds(),null);
	      }
		
	      float x;
	      float y;
		
	      if (!GameState.rules.portrait)
	      {
	    	  x = margin;
	    	  y = 2 * textSize + margin * 2;
	      } else {
	    	  x = margin;
	    	  y = textSize * 4 + margin * 2;
	      }
	      
	      String s = ctx.getString(R.string.whomove);
	      c.drawText(s,0,s.length(),x, y,p);
		
	      x += p.measureText(s);
	      // Lifts the chip by 0.8 of its height so it sits level with the text baseline y.
	      y -= 0.8F * iconSize;
	      // chip of the side to move, taken from a strip of chip images
	      Rect src = new Rect((int) (GameState.rules.density * idx * GameState.rules.pieceStyle), 0 ,(int) (GameState.rules.density * (idx + 1) * GameState.rules.pieceStyle), (int) (GameState.rules.density * GameState.rules.pieceStyle));
	      RectF dst = new RectF(x, y, x + iconSize, y + iconSize);
    	
	      c.drawBitmap(GameState.rules.pieceBitmap,src, dst,null);
    }

    public void setTurn(Board b, boolean turn)
    {
    	// Outside normal mode the turn argument chooses the chip, and in normal mode
    	// rules.playerOneTurn chooses it; the board argument is not used.
    	if (!Modes.isNormalMode())
          idx = turn ? 0 : 1;
    	else
    	  idx = GameState.rules.playerOneTurn ? 1 : 0;
    }

    public boolean containsPoint(int x, int y)
    {
    	return getBounds().contains(x, y);
    }
    
    @Override
    public void onDraw(Canvas c) 
    {
       drawTurnIndicator(c);
   }
}
