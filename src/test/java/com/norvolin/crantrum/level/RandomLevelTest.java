/*
 * Checks random levels: no walkable tile has void among its eight neighbours, activeCoins matches
 * a full count and survives checkCoinsLeft, and the spawn sits on a spawn or end tile in the
 * middle fifth of the map.
 */
package com.norvolin.crantrum.level;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvolin.crantrum.level.tile.Tile;

import org.junit.jupiter.api.Test;

class RandomLevelTest {

	@Test
	void floorIsFramedAndCoinsAreCounted() {
		
		RandomLevel level = new RandomLevel(3);
		int coins = 0;
		for(int y = 0; y < level.height; y++) {
			for(int x = 0; x < level.width; x++) {
				Tile tile = level.getTile(x, y);
				if(tile == Tile.coin) coins++;
				if(tile.solid()) continue;
				for(int i = 0; i < 9; i++) {
					// i % 3 - 1 and i / 3 - 1 each run over -1..1, covering the tile and its eight
					// neighbours.
					assertNotSame(Tile.voidTile, level.getTile(x + i % 3 - 1, y + i / 3 - 1));
				}
			}
		}
		assertEquals(coins, level.activeCoins);
		level.checkCoinsLeft();
		assertEquals(coins, level.activeCoins);
		Tile spawn = level.getTile(level.spawnX, level.spawnY);
		assertTrue(spawn == Tile.spawn || spawn == Tile.end);
	}
	
	@Test
	void spawnIsInTheMiddleFifthOfTheMap() {
		
		for(int i = 0; i < 10; i++) {
			RandomLevel level = new RandomLevel(5);
			// For size 5 the spawn must lie in 32..47 on both axes.
			assertTrue(level.spawnX >= 32 && level.spawnX < 48 && level.spawnY >= 32 && level.spawnY < 48);
		}
	}
}
