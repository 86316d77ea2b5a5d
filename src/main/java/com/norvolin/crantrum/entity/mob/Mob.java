/*
 * Gives a walker a pixel position and a facing, moves it one axis at a time past a four-corner
 * tile test, and reads the tile under its centre for treasure and the level end. init must run
 * before move, pickup or isFinishedLevel, as each reads level.
 */
package com.norvolin.crantrum.entity.mob;

import com.norvolin.crantrum.graphics.Screen;
import com.norvolin.crantrum.level.Level;
import com.norvolin.crantrum.level.tile.Tile;

/**
 * x and y are in pixels. dir is 0 up, 1 right, 2 down, 3 left.
 */
public abstract class Mob {

	public int x, y;
	protected int dir = 0;
	protected Level level;
	
	public void init(Level level){
		
		this.level = level;
	}
	
	public abstract void update();
	
	public abstract void render(Screen screen);
	
	/**
	 * A diagonal step moves along each axis on its own, so a mob slides along a wall.
	 */
	public void move(int xa, int ya){
		
		if(xa != 0 && ya != 0){
			
			move(xa, 0);
			move(0, ya);
			return;
		}
		
		// The facing changes even when the step is blocked, and after a diagonal step it ends on
		// the vertical direction.
		if(xa > 0) dir = 1;
		if(xa < 0) dir = 3;
		if(ya > 0) dir = 2;
		if(ya < 0) dir = 0;
		
		if(!collision(xa, ya)){
			
			x += xa;
			y += ya;
		}
	}
	
	/**
	 * The collision box is 10 pixels square inside the 16 pixel sprite, so one-tile corridors
	 * leave room to turn.
	 */
	private boolean collision(int xa, int ya){
		
		for(int c = 0; c < 4; c++){
			
			// The corners sit 3 and 12 pixels in. At x 19 stepping right, (19+1+9+3)>>4 gives tile
			// 2.
			int xt = (x + xa + c % 2 * 9 + 3) >> 4;
			int yt = (y + ya + c / 2 * 9 + 3) >> 4;
			
			if(level.getTile(xt, yt).solid()) return true;
		}
		return false;
	}
	
	/**
	 * Returns 1 coin, 2 emerald, 3 ruby, 4 diamond, 0 none. A picked tile turns to dirt.
	 */
	protected int pickup(int xa, int ya){
		
		// The +8 takes the sprite's centre pixel.
		int xt = (x + xa + 8) >> 4;
		int yt = (y + ya + 8) >> 4;
		Tile tile = level.getTile(xt, yt);
		int colObj = 0;
		
		if(tile == Tile.coin) colObj = 1;
		if(tile == Tile.emerald) colObj = 2;
		if(tile == Tile.ruby) colObj = 3;
		if(tile == Tile.diamond) colObj = 4;
		
		if(colObj != 0){
			
			level.setTile(xt, yt);
		}
		return colObj;
	}
	
	protected boolean isFinishedLevel(int xa, int ya){
		
		return level.getTile((x + xa + 8) >> 4, (y + ya + 8) >> 4) == Tile.end;
	}
}
