/*
 * Defines the shared sprites as static squares, each filled with one colour. Tiles point at these
 * same instances, so changing the pixels of one changes every tile that uses it.
 */
package com.norvolin.crantrum.graphics.sprites;

import java.util.Arrays;

/**
 * The art is not in the project: each sprite is a plain square of one colour.
 */
public class Sprite {

	public final int SIZE;
	public int[] pixels;
	
	/**
	 * The player frames are 16 pixels square, matching the 16-pixel grid that Screen and Mob use.
	 */
	public static Sprite player_forward_1 = new Sprite(16, 0x2F6FD6);
	public static Sprite player_forward_2 = new Sprite(16, 0x2A62BD);
	public static Sprite player_side_1 = new Sprite(16, 0x3A7FE8);
	public static Sprite player_side_2 = new Sprite(16, 0x336FCC);
	public static Sprite player_back_1 = new Sprite(16, 0x24539E);
	public static Sprite player_back_2 = new Sprite(16, 0x1F4888);
	
	/**
	 * The buffer clear also writes 0, so void tiles look the same as an empty frame.
	 */
	public static Sprite voidSprite = new Sprite(16, 0x000000);
	public static Sprite grass = new Sprite(16, 0x3C8C2C);
	public static Sprite flower = new Sprite(16, 0xC8D040);
	public static Sprite rock = new Sprite(16, 0x6E6E6E);
	public static Sprite brick = new Sprite(16, 0x7A3B22);
	public static Sprite dirt = new Sprite(16, 0x8B6A45);
	public static Sprite coin = new Sprite(16, 0xFFD700);
	public static Sprite emerald = new Sprite(16, 0x10C060);
	public static Sprite ruby = new Sprite(16, 0xD0103A);
	public static Sprite diamond = new Sprite(16, 0xA0F0FF);
	public static Sprite spawn = new Sprite(16, 0x9050C8);
	public static Sprite end = new Sprite(16, 0xF0F0F0);
	
	public Sprite(int size, int colour){
		
		SIZE = size;
		// Holds size*size entries, row-major, which Screen reads at x + y * SIZE.
		pixels = new int[size * size];
		Arrays.fill(pixels, colour);
	}
}
