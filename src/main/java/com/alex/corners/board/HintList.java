/*
 * Holds the fixed table of twenty hint entries, which Hint.hints builds once and Hint.getHint
 * reads by position, so valid indexes run from 0 to 19. Each entry pairs a field image, a figure
 * image and a description image with a size and two flags. It extends the raw ArrayList, so
 * elements are stored as Object and getHint casts them back to Hint.
 */
package com.alex.corners.board;

import com.alex.corners.R;

import java.util.ArrayList;

final class HintList extends ArrayList 
{
   HintList()
   {
	  // Entry order is the contract: getHint(i) returns the i-th add, so inserting or removing a
	  // line shifts every later index.
	  add(new Hint(R.drawable.pole_2, R.drawable.fig_6, R.drawable.desc_1, 120, true, false)); 
	  // Indexes 0 to 2 all use desc_1 and size 120, and this is the only one of them that is not
	  // mirrored.
	  add(new Hint(R.drawable.pole_1, R.drawable.fig_1, R.drawable.desc_1, 120, false, false));
	  add(new Hint(R.drawable.pole_2, R.drawable.fig_2, R.drawable.desc_1, 120, true, false));

	  // 1 2 3 4 5
	  add(new Hint(R.drawable.pole_8, R.drawable.fig_8, R.drawable.desc_1, 128 , true, false));
	  // From index 3 on, every entry uses pole_8 and size 128 while the figure cycles from fig_8
	  // to fig_12 and the description advances by one, so index 4 gives fig_9 with desc_2 and
	  // index 8 returns to fig_8 with desc_6.
	  add(new Hint(R.drawable.pole_8, R.drawable.fig_9, R.drawable.desc_2, 128 , true, false));
	  add(new Hint(R.drawable.pole_8, R.drawable.fig_10,R.drawable.desc_3, 128 , true, false));
	  add(new Hint(R.drawable.pole_8, R.drawable.fig_11, R.drawable.desc_4, 128 , true, false));
	  add(new Hint(R.drawable.pole_8, R.drawable.fig_12, R.drawable.desc_5, 128 , true, false));

	  add(new Hint(R.drawable.pole_8, R.drawable.fig_8, R.drawable.desc_6, 128 , true, false));
	  add(new Hint(R.drawable.pole_8, R.drawable.fig_9, R.drawable.desc_7, 128 , true, false));
	  add(new Hint(R.drawable.pole_8, R.drawable.fig_10, R.drawable.desc_8, 128 , true, false));
	  add(new Hint(R.drawable.pole_8, R.drawable.fig_11, R.drawable.desc_9, 128 , true, false));
	  add(new Hint(R.drawable.pole_8, R.drawable.fig_12, R.drawable.desc_10, 128 , true, false));

	  // 11 12 13 14 15
	  add(new Hint(R.drawable.pole_8, R.drawable.fig_8, R.drawable.desc_11, 128 , true, false));
	  add(new Hint(R.drawable.pole_8, R.drawable.fig_9, R.drawable.desc_12, 128 , true, false));
	  add(new Hint(R.drawable.pole_8, R.drawable.fig_10,R.drawable.desc_13, 128 , true, false));
	  add(new Hint(R.drawable.pole_8, R.drawable.fig_11, R.drawable.desc_14, 128 , true, false));
	  add(new Hint(R.drawable.pole_8, R.drawable.fig_12, R.drawable.desc_15, 128 , true, false));

	  add(new Hint(R.drawable.pole_8, R.drawable.fig_8, R.drawable.desc_16, 128 , true, false));
	  add(new Hint(R.drawable.pole_8, R.drawable.fig_9, R.drawable.desc_17, 128 , true, false));
   }
}
