/*
 * Keeps a grid of integer cell codes indexed as cells[x][y], which updateCells fills from the
 * layout zones. applyMove moves a piece code from its start cell to its end cell and leaves 1
 * behind, and applyMoveChain replays a linked chain of moves. The copy constructor copies every
 * cell into a new array.
 */
package com.alex.corners.engine;

import android.graphics.Point;

import java.io.Serializable;

public class Board implements Serializable
{
	public int[][] cells;
	
	public int width, height;
	
	public Board(int x, int y)
	{

		this.width = x;
		this.height = y;

	    cells = new int[width][height];
	    
	}
	
	public Board(Board b)
	{
      this(b.width, b.height);
      
	  for (int i = 0; i < height; i++)
		    for (int j = 0; j < width; j++)
		    	cells[j][i] = b.cells[j][i];

	}
	
	public Boolean isOccupied(Point p)
	{
		return cells[p.x][p.y] == 1;
	}
	
	public Boolean isMarkedFor(Point p, boolean red)
	{
		if (red)
	      if (cells[p.x][p.y] == 2)
	    		return true;
	    	else
	    		return false;
	    else
	      if (cells[p.x][p.y] == 3)
	    		return true;
	    	    else
	    		return false;
	}
	
	// cell codes: 3 and 2 hold a piece of either side, 1 is free
	public void updateCells()
	{
		for (int i = 0; i < height; i++)
			for (int j = 0; j < width; j++)
			{
			   // The zone for true is tested first, so a cell that lies in both zones gets 3.
			   if (GameState.rules.boardLayout.isInZone(true, j, i))
				  cells[j][i] = 3;
			 else
			   if (GameState.rules.boardLayout.isInZone(false, j, i))
			  	 cells[j][i] = 2;
			   else
				 cells[j][i] = 1;
			}
	}
	
	public void applyMove(Move move)
	{
		int cell = move.piece;
	    // Clearing the start before writing the end keeps the piece when the start and end are the
	    // same cell.
	    cells[move.x][move.y] = 1;
	    
	    cells[move.endX][move.endY] = cell;
	}
	
	public void refresh()
	{
		updateCells();
	}
	
	public void applyMoveChain(Move move)
	{
		applyMove(move);
		if (move.next != null)
           applyMoveChain(move.next);
	}
}
