/*
 * Holds a tile grid as an int array of codes, stored row by row with width columns, and maps each
 * code to a shared Tile object for drawing. Each constructor sizes the grid or defers to
 * loadLevel, then calls generateLevel; both are empty hooks here. render draws the tiles covering
 * the screen. setTile turns a cell into DIRT, and checkCoinsLeft recounts the remaining COIN cells
 * into activeCoins.
 */
package com.norvolin.crantrum.level;

import com.norvolin.crantrum.graphics.Screen;
import com.norvolin.crantrum.level.tile.Tile;

public class Level {
	
	/**
	 * The first six codes have FF in the top byte, while BRICK through DIAMOND are small integers
	 * without it, so the two sets never collide.
	 */
	protected final int GRASS = 0xFF00FF00; //255 green
	protected final int FLOWER_0 = 0xFF7F8000;
	protected final int FLOWER_1 = 0xFF7F8001;
	protected final int FLOWER_2 = 0xFF7F8002;
	protected final int FLOWER_3 = 0xFF7F8003;
	protected final int ROCK = 0xFFFFFF00;
	protected final int BRICK = 0x1;
	protected final int DIRT = 0x2;
	protected final int COIN = 0x3;
	protected final int SPAWN = 0x4;
	protected final int END = 0x5;
	protected final int EMERALD = 0x6;
	protected final int RUBY = 0x7;
	protected final int DIAMOND = 0x8;

	
	protected int width, height;
	protected int[] tiles;
	
	protected int complexity = 1;
	/**
	 * Field initialisers run first, so difficulty starts at 1 and the complexity constructor then
	 * overwrites both fields.
	 */
	public int difficulty = complexity;
	protected int size = 16;
	
	public int spawnY;
	public int spawnX;
	
	public int activeCoins = 0;
	public int activeEmerald = 0;
	public int activeRuby = 0;
	public int activeDiamond = 0;

	private Tile tile;

	/**
	 * Built once when the class loads; with these empty hooks it keeps width and height at 0 and
	 * tiles null.
	 */
	public static Level spawn = new Level("");
	
	public Level(int complexity) {
		this.complexity = complexity;
		this.difficulty = complexity;
		// The grid is square: complexity 2 gives size 32 and 1024 tiles.
		this.size *= complexity;
		this.tiles = new int[size * size];
		width = size;
		height = size;
		generateLevel();
	}
	
	public Level(int width,int height) {
		this.width = width;
		this.height = height;
		tiles = new int[width * height];
		generateLevel();
	}
	public Level(String path) {
		loadLevel(path);
		generateLevel();
	}
	
	protected void generateLevel() {
		
	}
	protected void loadLevel(String path) {
		
	}
	public void update() {
		
	}
	
	private void time() {
		
	}
	public void render(int xScroll,int yScroll,Screen screen) {
		screen.setOffset(xScroll, yScroll);
		// Shifting right by 4 divides by the 16-pixel tile size and floors negative values; for
		// example, -8 becomes -1.
		int x0 = xScroll >> 4;
		// The extra 16 pixels take in the partly visible column. For example, xScroll 40 and
		// screen width 300 give x0 = 2 and x1 = 22.
		int x1 = (xScroll + screen.width + 16) >> 4;
		int y0 = yScroll >> 4;
		int y1 = (yScroll + screen.height + 16) >> 4;
		for(int y = y0; y < y1; y++) {
			for(int x  = x0; x < x1;x++) {
				getTile(x, y).render(x, y, screen);
			}
		}
	}
	
	public Tile getTile(int x,int y) {
		// Checked before indexing, so a level whose width and height are still 0 returns voidTile
		// without touching a null tiles array.
		if(x < 0 || y < 0 || x >= width || y >= height) return Tile.voidTile;
		
		if (tiles[x + y * width] == GRASS) return Tile.grass;

		else if(tiles[x + y * width] == FLOWER_0) return Tile.flower_0;
		else if(tiles[x + y * width] == FLOWER_1) return Tile.flower_1;
		else if(tiles[x + y * width] == FLOWER_2) return Tile.flower_2;
		else if(tiles[x + y * width] == FLOWER_3) return Tile.flower_3;
		
		else if(tiles[x + y * width] == ROCK) return Tile.rock;
		
		else if(tiles[x + y * width] == BRICK) return Tile.brick;
		
		else if(tiles[x + y * width] == DIRT) return Tile.dirt;
		
		else if(tiles[x + y * width] == COIN) return Tile.coin;
		else if(tiles[x + y * width] == EMERALD) return Tile.emerald;
		else if(tiles[x + y * width] == RUBY) return Tile.ruby;
		else if(tiles[x + y * width] == DIAMOND) return Tile.diamond;
		
		else if(tiles[x + y * width] == SPAWN) return Tile.spawn;
		else if(tiles[x + y * width] == END) return Tile.end;
		
		// Any code that matches none of the constants draws as voidTile.
		return Tile.voidTile;
		
	}
	
	public void setTile(int x,int y){
		


        // No bounds check is made, so callers must pass coordinates inside the grid. Whatever the
        // cell held, it becomes DIRT, so a collected coin no longer counts in checkCoinsLeft.
        tiles[x + y * width] = DIRT;

	}
	
	public void checkCoinsLeft(){  //counts the coins left on the map
		// Reset first so repeated calls count afresh; emerald, ruby and diamond counts are left
		// untouched.
		activeCoins = 0;
        for (int i = 0; i < tiles.length; i++) {
        	
            if (tiles[i] == COIN){

            	activeCoins++;
            }
        }
       
    }

}
