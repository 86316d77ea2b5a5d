/*
 * Defines the shared tile kinds as static instances, each a sprite plus the solid flag that Mob's
 * collision test reads. Code compares tiles by identity, as Mob.pickup does with ==, so a new
 * instance would not match any of these.
 */
package com.norvolin.crantrum.level.tile;

import com.norvolin.crantrum.graphics.Screen;
import com.norvolin.crantrum.graphics.sprites.Sprite;

/**
 * A tile is 16 pixels square. Void, brick and rock stop a walker.
 */
public class Tile {

	public Sprite sprite;
	private boolean solid;
	
	public static Tile voidTile = new Tile(Sprite.voidSprite, true);
	public static Tile grass = new Tile(Sprite.grass, false);
	/**
	 * The four flower tiles share one sprite and differ only as instances.
	 */
	public static Tile flower_0 = new Tile(Sprite.flower, false);
	public static Tile flower_1 = new Tile(Sprite.flower, false);
	public static Tile flower_2 = new Tile(Sprite.flower, false);
	public static Tile flower_3 = new Tile(Sprite.flower, false);
	public static Tile rock = new Tile(Sprite.rock, true);
	public static Tile brick = new Tile(Sprite.brick, true);
	public static Tile dirt = new Tile(Sprite.dirt, false);
	public static Tile coin = new Tile(Sprite.coin, false);
	public static Tile emerald = new Tile(Sprite.emerald, false);
	public static Tile ruby = new Tile(Sprite.ruby, false);
	public static Tile diamond = new Tile(Sprite.diamond, false);
	public static Tile spawn = new Tile(Sprite.spawn, false);
	public static Tile end = new Tile(Sprite.end, false);
	
	public Tile(Sprite sprite, boolean solid){
		
		this.sprite = sprite;
		this.solid = solid;
	}
	
	/**
	 * x and y are in tiles.
	 */
	public void render(int x, int y, Screen screen){
		
		// Tile (2,3) draws at pixel (32,48), and Screen then subtracts the offset.
		screen.renderTile(x << 4, y << 4, sprite);
	}
	
	public boolean solid(){
		
		return solid;
	}
}
