package com.alex.corners.board;

import java.util.List;

public class Hint {
	
	/**
	 * Shared by every caller and built once when the class loads; getHint reads entries by
	 * position, so the order in HintList is the lookup order.
	 */
	static List hints = new HintList();
	public int figureRes; //картинка
	public int poleRes; // поле на фоне которого 
	public int descriptionRes;

	public int size;
	public boolean mirrored;
	public boolean reversed;

	public Hint(int poleres, int figres, int description, int size, boolean mirrored, boolean reversed)
	{
	   this.poleRes = poleres;
	   this.figureRes = figres;
	   this.size = size;
	   this.mirrored = mirrored;
	   this.reversed = reversed;
	   this.descriptionRes = description;
	}
	
	/**
	 * The index must lie in 0..size-1 of the list, or get throws IndexOutOfBoundsException.
	 */
	public static Hint getHint(int index)
	{
	   return (Hint)hints.get(index);
	}
}
