/*
 * Tests Mob behaviour through Player and Goblin on a random level, a hand-built 3x3 room and an
 * open 12x12 field. It checks where collision stops a mob, the facing codes, the treasure codes
 * and the goblin's square walk.
 */
package com.norvolin.crantrum.entity.mob;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvolin.crantrum.input.Keyboard;
import com.norvolin.crantrum.level.Level;
import com.norvolin.crantrum.level.RandomLevel;
import com.norvolin.crantrum.level.TileCoordinate;
import com.norvolin.crantrum.level.tile.Tile;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MobTest {

	@Test
	void playerPicksUpACoinOnARandomLevel() {
		
		Level level = new RandomLevel(2);
		while(level.activeCoins == 0) level = new RandomLevel(2);
		int coins = level.activeCoins;
		int cx = -1, cy = -1;
		// Scans 32x32 tiles and keeps the last coin found in scan order.
		for(int y = 0; y < 32; y++) {
			for(int x = 0; x < 32; x++) {
				if(level.getTile(x, y) == Tile.coin) {
					cx = x;
					cy = y;
				}
			}
		}
		TileCoordinate coin = new TileCoordinate(cx, cy);
		// With the player on the coin tile's pixel corner, its centre lies on that tile, so one
		// update picks the coin up.
		Player player = new Player(coin.x(), coin.y(), new Keyboard());
		player.init(level);
		
		player.update();
		
		assertSame(Tile.dirt, level.getTile(cx, cy));
		assertEquals(coins - 1, level.activeCoins);
		assertTrue(player.levelMoney >= 1 && player.levelMoney < 500);
	}
	
	/**
	 * A 3x3 level: brick all round, rock to the right of the one dirt cell in the middle.
	 */
	private Level room(int centre) {
		
		return new Level(3, 3) {
			{
				// The middle cell takes the code passed in as centre, with BRICK and ROCK around
				// it.
				tiles = new int[] {BRICK, BRICK, BRICK, BRICK, centre, ROCK, BRICK, BRICK, BRICK};
			}
		};
	}
	
	@Test
	void wallsAndRocksStopAMobThatMayStillOverlapThemALittle() {
		
		Player player = new Player(16, 16, new Keyboard());
		player.init(room(0x2));
		
		// At x 19 the right corner reaches pixel 31 (tile 1), and one more step would reach pixel
		// 32 (tile 2, the rock), so x stops at 19.
		for(int i = 0; i < 10; i++) player.move(1, 0);
		assertEquals(19, player.x);
		assertEquals(1, player.dir);
		for(int i = 0; i < 10; i++) player.move(0, 1);
		assertEquals(19, player.y);
		assertEquals(2, player.dir);
		// Moving left, x+3 must stay at 16 or more, so x stops at 13; the top wall stops y at 13
		// the same way.
		for(int i = 0; i < 10; i++) player.move(-1, -1);
		assertEquals(13, player.x);
		assertEquals(13, player.y);
		
		assertTrue(Tile.voidTile.solid() && Tile.brick.solid() && Tile.rock.solid());
		assertFalse(Tile.dirt.solid() || Tile.coin.solid() || Tile.spawn.solid() || Tile.end.solid());
	}
	
	@Test
	void pickupGivesACodeForEachTreasureAndLeavesDirt() {
		
		// Each code's index is the pickup value it should give. 0x2 gives 0 and already reads back
		// as dirt.
		int[] codes = {0x2, 0x3, 0x6, 0x7, 0x8};
		for(int i = 0; i < codes.length; i++) {
			
			Level level = room(codes[i]);
			Player player = new Player(16, 16, new Keyboard());
			player.init(level);
			
			assertEquals(i, player.pickup(0, 0));
			assertSame(Tile.dirt, level.getTile(1, 1));
		}
		
		Player player = new Player(16, 16, new Keyboard());
		player.init(room(0x5));
		// 0x5 is the code for the end tile.
		assertTrue(player.isFinishedLevel(0, 0));
		player.init(room(0x2));
		assertFalse(player.isFinishedLevel(0, 0));
	}
	
	@Test
	void goblinWalksASquareAndStopsAtWalls() {
		
		Level open = new Level(12, 12) {
			{
				Arrays.fill(tiles, DIRT);
			}
		};
		Goblin goblin = new Goblin(80, 80);
		goblin.init(open);
		
		// 96 updates take the goblin up from y 80 to 48, and it then faces right.
		for(int i = 0; i < 3 * 32; i++) goblin.update();
		assertEquals(48, goblin.y);
		assertEquals(1, goblin.dir);
		// 99 more updates take x from 80 to 113, and it then faces down.
		for(int i = 0; i < 3 * 33; i++) goblin.update();
		assertEquals(113, goblin.x);
		assertEquals(2, goblin.dir);
		
		Goblin boxed = new Goblin(16, 16);
		boxed.init(room(0x2));
		// In the room the top wall stops the goblin at y 13, and x never leaves 16.
		for(int i = 0; i < 3 * 32; i++) boxed.update();
		assertEquals(13, boxed.y);
		assertEquals(16, boxed.x);
	}
}
