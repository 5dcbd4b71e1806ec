/*
 * Timer task that moves the owner's selector pulse one step on each run.
 */
package com.alex.corners.board;

import java.util.TimerTask;

class SelectorTask
  extends TimerTask
{
  final BoardView owner;
  
  SelectorTask(BoardView owner)
  {
    this.owner = owner;
  }
  
  @Override public void run()
  {
    this.owner.selector.pulse();
  }
}
