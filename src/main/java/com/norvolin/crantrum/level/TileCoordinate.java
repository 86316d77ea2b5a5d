/*
 * Converts a tile position to the pixel position Mob uses, so tile (2,3) gives (32,48).
 */
package com.norvolin.crantrum.level;

/**
 * Takes a position in tiles and gives it back in pixels.
 */
public class TileCoordinate {

	private int x, y;
	private final int TILE_SIZE = 16;
	
	public TileCoordinate(int x, int y){
		
		this.x = x * TILE_SIZE;
		this.y = y * TILE_SIZE;
	}
	
	public int x(){
		
		return x;
	}
	
	public int y(){
		
		return y;
	}
}
