/*
 * One particle of BoardView's effect. respawn places it according to its falling flag. Falling
 * particles are 60x90, use a random ball frame, start below the board and move up at 1.5 to 3.5 px
 * per step. Others are 40x78, start above the board and move down at 1 to 2 px per step.
 */
package com.alex.corners.board;

import com.alex.corners.engine.GameState;

class Particle
{
  float posX;
  float posY;
  float speed;
  int width;
  int height;
  int frame;
  final BoardView owner;
  boolean falling;
  
  public Particle(BoardView owner, boolean falling)
  {
    this.owner = owner;
    this.falling = falling;
    respawn();
  }
  
  void respawn()
  {
    if (this.falling)
    {
      this.width = 60;
      this.height = 90;
      this.frame = owner.random.nextInt(5);
      this.posX = owner.random.nextInt((int)(GameState.rules.cellSize * 
        this.owner.board.width * GameState.rules.density));
      // Starts one to two heights below the board's bottom edge, so it rises into view.
      this.posY = (GameState.rules.cellSize * this.owner.board.height * GameState.rules.density + this.height + owner.random.nextInt(this.height));
      this.speed = ((float)(-owner.random.nextFloat() * 2.0F - 1.5D));
    }
    else
    {
      this.width = 40;
      this.height = 78;
      this.posX = owner.random.nextInt((int)(GameState.rules.cellSize * 
        this.owner.board.height * GameState.rules.density));
      // Starts one to three heights above the top, so it falls into view.
      this.posY = (-this.height - owner.random.nextInt(this.height * 2));
      this.speed = (owner.random.nextFloat() + 1.0F);
    }
  }
}
