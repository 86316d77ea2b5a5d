/*
 * Builds a random level on a size-by-size grid: a random walk from a spawn near the middle carves
 * DIRT floor and leaves END where it stops, then a one-cell BRICK frame is drawn around the carved
 * area. Frame cells almost surrounded by floor are turned back into DIRT or into ROCK, and coins
 * and gems are scattered over the remaining DIRT. All steps work on the private mapTiles grid, and
 * createMap then copies it row by row into the inherited tiles array.
 */
package com.norvolin.crantrum.level;

public class RandomLevel extends Level {

	/**
	 * Working grid indexed [y][x]; 0 means empty, and every other value is one of the inherited
	 * tile constants.
	 */
	private int[][] mapTiles;
	
	/**
	 * Spawn row and column chosen in showMap; they are also the walk's starting cell.
	 */
	private int spY, spX;
	
	public RandomLevel(int complexity) {
		super(complexity);
	}
	
	@Override
	protected void generateLevel() {
		showMap();
	}
	
	private void showMap() {
		int y, x;
		
		mapTiles = new int[size][size];
		//Fill map with emptiness
		System.out.println("Generating world...");
		for(y = 0; y < size; y++) {
			for(x = 0; x < size; x++) {
				mapTiles[y][x] = 0;
			}
		}
		
		// With size 50 this is randNum(20, 10), giving a row from 20 to 29, so spawn falls roughly
		// 40 to 60 percent of the way across each axis.
		spY = randNum((int)(size * 0.4), (int)(size * 0.2));
		spX = randNum((int)(size * 0.4), (int)(size * 0.2));
		
		System.out.println(spX + " " + spY);
		
		// Spawn is copied before the walk so defineMap can write SPAWN there afterwards.
		spawnY = spY; //start at y
		spawnX = spX; //start at x
		
		// Order matters: pickups only go on DIRT, so they must follow cleanFrame, which turns
		// some frame cells back into floor.
		defineMap();
		frameMap();
		cleanFrame();
		placeRock();
		placeCoins();
		placeEmerald();
		placeRuby();
		placeDiamond();
		createMap();
	}
	
	private void createMap() {
		int y, x;
		int tile = 0;
		System.out.println("Finalizing world...");
		for(y = 0; y < size; y++) {
			for(x = 0; x < size; x++) {
				// Row-major flattening: cell (y, x) lands at index y*size + x, so row 2, column 3
				// of a 50-wide grid goes to 103; tiles must hold at least size*size entries.
				this.tiles[tile] = mapTiles[y][x];
				tile++;
			}
		}
		
		System.out.println("Coins active : " + activeCoins);
	}
	
	/**
	 * A 0 cell becomes frame (BRICK) if any of its 8 neighbours is neither 0 nor BRICK, which includes
	 * spawn and end.
	 */
	private void frameMap() {
		int y, x;
		System.out.println("Framing world...");
		for(y = 0; y < size; y++) {
			for(x = 0; x < size; x++) {
				// Frame cells written earlier in this pass count as BRICK, so the frame stays one cell
				// thick.
				if(mapTiles[y][x] == 0) {
					if(y < size - 1) {
						if(mapTiles[y + 1][x] != 0 && mapTiles[y + 1][x] != BRICK) {
							mapTiles[y][x] = BRICK;
						}
					}
					
					if(y > 0) {
						if(mapTiles[y - 1][x] != 0 && mapTiles[y - 1][x] != BRICK) {
							mapTiles[y][x] = BRICK;
						}
					}
					
					if(x < size - 1) {
						if(mapTiles[y][x + 1] != 0 && mapTiles[y][x + 1] != BRICK) {
							mapTiles[y][x] = BRICK;
						}
					}
					
					if(x > 0) {
						if(mapTiles[y][x - 1] != 0 && mapTiles[y][x - 1] != BRICK) {
							mapTiles[y][x] = BRICK;
						}
					}
					//CORNERS
					if(y < size - 1 && x < size - 1) {
						if(mapTiles[y + 1][x + 1] != 0 && mapTiles[y + 1][x + 1] != BRICK) {
							mapTiles[y][x] = BRICK;
						}
					}
					
					if(y < size - 1 && x > 0) {
						if(mapTiles[y + 1][x - 1] != 0 && mapTiles[y + 1][x - 1] != BRICK) {
							mapTiles[y][x] = BRICK;
						}
					}
					
					if(y > 0 && x > 0) {
						if(mapTiles[y - 1][x - 1] != 0 && mapTiles[y - 1][x - 1] != BRICK) {
							mapTiles[y][x] = BRICK;
						}
					}
					
					if(y > 0 && x < size - 1) {
						if(mapTiles[y - 1][x + 1] != 0 && mapTiles[y - 1][x + 1] != BRICK) {
							mapTiles[y][x] = BRICK;
						}
					}
				}
			}
		}
	}
	
	/**
	 * A frame cell left by cleanFrame becomes ROCK only when all 8 neighbours are DIRT, meaning it
	 * is an isolated pillar inside the floor. Cells on the grid edge can never reach 8, because
	 * out-of-range neighbours are skipped.
	 */
	private void placeRock() {
		int y, x;
		int sides;
		System.out.println("Placing rocks...");
		for(y = 0; y < size; y++) {
			for(x = 0; x < size; x++) {
				if(mapTiles[y][x] == BRICK) {
					
					sides = 0;
					
					if(y < size - 1) {
						if(mapTiles[y + 1][x] != 0 && mapTiles[y + 1][x] == DIRT) {
							sides++;
						}
					}
					
					if(y > 0) {
						if(mapTiles[y - 1][x] != 0 && mapTiles[y - 1][x] == DIRT) {
							sides++;
						}
					}
					
					if(x < size - 1) {
						if(mapTiles[y][x + 1] != 0 && mapTiles[y][x + 1] == DIRT) {
							sides++;
						}
					}
					
					if(x > 0) {
						if(mapTiles[y][x - 1] != 0 && mapTiles[y][x - 1] == DIRT) {
							sides++;
						}
					}
					//CORNERS
					if(y < size - 1 && x < size - 1) {
						if(mapTiles[y + 1][x + 1] != 0 && mapTiles[y + 1][x + 1] == DIRT) {
							sides++;
						}
					}
					
					if(y < size - 1 && x > 0) {
						if(mapTiles[y + 1][x - 1] != 0 && mapTiles[y + 1][x - 1] == DIRT) {
							sides++;
						}
					}
					
					if(y > 0 && x > 0) {
						if(mapTiles[y - 1][x - 1] != 0 && mapTiles[y - 1][x - 1] == DIRT) {
							sides++;
						}
					}
					
					if(y > 0 && x < size - 1) {
						if(mapTiles[y - 1][x + 1] != 0 && mapTiles[y - 1][x + 1] == DIRT) {
							sides++;
						}
					}
					
					if(sides == 8) {
						mapTiles[y][x] = ROCK;
					}
				}
			}
		}
	}
	
	/**
	 * Turns a frame cell back into DIRT when 6 or 7 of its 8 neighbours are DIRT. The scan is
	 * row-major, so a cell changed earlier in the pass already counts as DIRT for the cells after
	 * it.
	 */
	private void cleanFrame() {
		System.out.println("Cleaning world...");
		int y, x;
		int sides;
		for(y = 0; y < size; y++) {
			for(x = 0; x < size; x++) {
				if(mapTiles[y][x] == BRICK) {
					
					// Only neighbours equal to DIRT are counted; spawn, end and frame cells add
					// nothing.
					sides = 0;
					
					if(y < size - 1) {
						if(mapTiles[y + 1][x] != 0 && mapTiles[y + 1][x] == DIRT) {
							sides++;
						}
					}
					
					if(y > 0) {
						if(mapTiles[y - 1][x] != 0 && mapTiles[y - 1][x] == DIRT) {
							sides++;
						}
					}
					
					if(x < size - 1) {
						if(mapTiles[y][x + 1] != 0 && mapTiles[y][x + 1] == DIRT) {
							sides++;
						}
					}
					
					if(x > 0) {
						if(mapTiles[y][x - 1] != 0 && mapTiles[y][x - 1] == DIRT) {
							sides++;
						}
					}
					//CORNERS
					if(y < size - 1 && x < size - 1) {
						if(mapTiles[y + 1][x + 1] != 0 && mapTiles[y + 1][x + 1] == DIRT) {
							sides++;
						}
					}
					
					if(y < size - 1 && x > 0) {
						if(mapTiles[y + 1][x - 1] != 0 && mapTiles[y + 1][x - 1] == DIRT) {
							sides++;
						}
					}
					
					if(y > 0 && x > 0) {
						if(mapTiles[y - 1][x - 1] != 0 && mapTiles[y - 1][x - 1] == DIRT) {
							sides++;
						}
					}
					
					if(y > 0 && x < size - 1) {
						if(mapTiles[y - 1][x + 1] != 0 && mapTiles[y - 1][x + 1] == DIRT) {
							sides++;
						}
					}
					
					// With all 8 neighbours DIRT the cell stays BRICK for placeRock; with 5 or
					// fewer it stays as wall.
					if(sides == 6 || sides == 7) {
						mapTiles[y][x] = DIRT;
					}
				}
			}
		}
	}
	
	private void defineMap() {
		System.out.println("Generating terrain...");
		// floor is the step count, from 2*size up to 2*size + size*size - 1, e.g. 100 to 2599 for
		// size 50; steps onto an already carved cell add no new floor.
		int floor = randNum(size + size, size * size);
		int tile, cY, cX, dir, move, solveAttempts;
		boolean noMove;
		cY = spY;
		cX = spX;
		solveAttempts = 0;
		noMove = false;
		for(tile = 0; tile < floor; tile++) {
			// move picks which axis to try first (1 vertical, 2 horizontal) and dir the direction
			// (4 down, 3 up, 2 right, 1 left). If dir does not fit the axis, noMove is set and the
			// other axis block runs in the same step: move 1 with dir 2 fails vertically, then
			// steps right.
			move = randNum(1, 2);
			dir = randNum(1, 4);
			if(move == 1 || noMove == true) {
				// These bounds keep the walker within rows and columns 1 to size-2, so every
				// carved cell has a full ring of neighbours inside the grid for the frame.
				if(dir == 4 && cY + 1 < size - 1) {
					cY += 1;
					noMove = false;
					solveAttempts = 0;
				} else if(dir == 3 && cY > 1) {
					cY -= 1;
					noMove = false;
					solveAttempts = 0;
				} else {
					noMove = true;
				}
			}
			if(move == 2 || noMove == true) {
				if(dir == 2 && cX + 1 < size - 1) {
					cX += 1;
					solveAttempts = 0;
					noMove = false;
				} else if(dir == 1 && cX > 1) {
					cX -= 1;
					solveAttempts = 0;
					noMove = false;
				} else {
					noMove = true;
				}
			}
			// A blocked step is retried by undoing the tile count, up to four times in a row, and
			// the current cell is still written as DIRT. The fifth blocked step in a row ends the
			// walk before that write.
			if(noMove == true && solveAttempts < 4) {
				tile --;
				solveAttempts += 1;
			} else if(noMove == true && solveAttempts >= 4) {
				solveAttempts += 1;
				break;
			}
			
			mapTiles[cY][cX] = DIRT;
		}
		
		System.out.println("Setting spawn...");
		// Written after the walk, which would otherwise overwrite it with DIRT.
		mapTiles[spawnY][spawnX] = SPAWN;
		
		System.out.println("Setting end...");
		// END goes on whichever cell the walk stopped at.
		mapTiles[cY][cX] = END;
	}
	
	private void placeCoins() {
		System.out.println("Placing coins...");
		int tile, y, x;
		for(y = 0; y < size; y++) {
			for(x = 0; x < size; x++) {
				// tile runs from 1 to size*size, so tile % size < 3 holds for 3 values in every
				// size, about a 6 percent chance per DIRT cell when size is 50.
				tile = randNum(1, size*size);
				if(tile % size < 3 && mapTiles[y][x] == DIRT && mapTiles[y][x] != SPAWN) {
					mapTiles[y][x] = COIN;
					activeCoins++;
				}
			}
		}
	}
	
	private void placeEmerald() {
		System.out.println("Placing emerald...");
		int tile, y, x;
		for(y = 0; y < size; y++) {
			for(x = 0; x < size; x++) {
				tile = randNum(4, size*size);
				// No emeralds below complexity 10; otherwise placement continues while
				// activeEmerald is under 0.1*complexity, e.g. under 3 at complexity 30, and the
				// earliest qualifying cells in row-major order use up that cap.
				if(tile % size == 0 && mapTiles[y][x] == DIRT && mapTiles[y][x] != SPAWN && activeEmerald < 0.1*complexity && complexity >= 10) {
					mapTiles[y][x] = EMERALD;
					activeEmerald++;
				}
			}
		}
	}
	
	private void placeRuby() {
		System.out.println("Placing ruby...");
		int tile, y, x;
		for(y = 0; y < size; y++) {
			for(x = 0; x < size; x++) {
				tile = randNum(2, size*size);
				// Needs complexity 20 or more, and placement stops once activeRuby reaches
				// 0.05*complexity, e.g. 2 at complexity 40.
				if(tile % size == 0 && mapTiles[y][x] == DIRT && mapTiles[y][x] != SPAWN && activeRuby < 0.05*complexity && complexity >= 20) {
					mapTiles[y][x] = RUBY;
					activeRuby++;
				}
			}
		}
	}
	
	private void placeDiamond() {
		System.out.println("Placing diamond...");
		int tile, y, x;
		for(y = 0; y < size; y++) {
			for(x = 0; x < size; x++) {
				tile = randNum(size+1, size*size+1);
				// Requires complexity of at least 30, in addition to the activeDiamond count test.
				if(tile % size == 0 && mapTiles[y][x] == DIRT && mapTiles[y][x] != SPAWN && activeDiamond < 0*complexity && complexity >= 30) {
					mapTiles[y][x] = DIAMOND;
					activeDiamond++;
				}
			}
		}
	}
	
	/**
	 * Returns an int from min to min+max-1: max*Math.random() lies in [0, max) and the cast
	 * truncates, so max acts as a span, e.g. randNum(1, 4) gives 1 to 4.
	 */
	private int randNum(int min, int max) {
		return (int) (max * Math.random() + min);
	}

}
