/*
 * Keeps the frame buffer and draws square sprites into it. Tiles, the player and other sprites all
 * go through renderNpc, which shifts by the offset set last, mirrors if asked and skips pixels
 * that fall off the screen.
 */
package com.norvolin.crantrum.graphics;

import com.norvolin.crantrum.graphics.sprites.Sprite;

/**
 * Holds the frame as one int per pixel, row-major at index x + y * width. Sprites are drawn at
 * world pixels less the offset and clipped to the screen.
 */
public class Screen {

	public int width, height;
	public int[] pixels;
	
	private int xOffset, yOffset;
	
	public Screen(int width, int height){
		
		this.width = width;
		this.height = height;
		pixels = new int[width * height];
	}
	
	public void clear(){
		
		for(int i = 0; i < pixels.length; i++){
			
			pixels[i] = 0;
		}
	}
	
	public void setOffset(int xOffset, int yOffset){
		
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}
	
	public void renderTile(int xp, int yp, Sprite sprite){
		
		renderNpc(xp, yp, sprite, 0, sprite.SIZE);
	}
	
	public void renderPlayer(int xp, int yp, Sprite sprite, int flip){
		
		renderNpc(xp, yp, sprite, flip, sprite.SIZE);
	}
	
	/**
	 * Flip 1 mirrors the sprite left-right.
	 */
	public void renderNpc(int xp, int yp, Sprite sprite, int flip, int size){
		
		xp -= xOffset;
		yp -= yOffset;
		
		for(int y = 0; y < size; y++){
			
			int ya = y + yp;
			
			for(int x = 0; x < size; x++){
				
				int xa = x + xp;
				int xs = x;
				
				// With size 16, screen column 0 reads sprite column 15.
				if(flip == 1) xs = size - 1 - x;
				
				// Clipping is per pixel, so a sprite half off an edge still draws its visible
				// part.
				if(xa < 0 || xa >= width || ya < 0 || ya >= height) continue;
				
				// The source row stride is sprite.SIZE, not size.
				pixels[xa + ya * width] = sprite.pixels[xs + y * sprite.SIZE];
			}
		}
	}
}
