/*
 * An NPC that walks a fixed loop with no input. update moves it one unit in its current direction
 * every third tick and turns it clockwise after a run of steps. render reads dir, walking, anim
 * and frame to pick a two-frame sprite pair. It reuses the player's sprites and mirrors the side
 * pair for leftward walking.
 */
package com.norvolin.crantrum.entity.mob;

import com.norvolin.crantrum.graphics.Screen;
import com.norvolin.crantrum.graphics.sprites.Sprite;

public class Goblin extends Mob{

	private Sprite sprite;
	/**
	 * Advanced by update and read by render to time frame changes.
	 */
	private int anim = 0;
	boolean walking = false;
	private int frame = 0;
	private int step = 0;
	
	/**
	 * Counts moves since the last turn and triggers changeDirection at 32.
	 */
	private int active = 0;

	
	public Goblin(int x, int y) {
		this.x = x;
		this.y = y;
		// Directions are 0 up, 1 right, 2 down and 3 left, matching the ya and xa changes in
		// update.
		dir = 0;

		sprite = Sprite.player_forward_1;
	}

	@Override
	public void update(){
		
		int xa = 0, ya = 0;
	
		// anim only takes even values, and 100000 is a multiple of 50, so resetting it keeps the
		// anim % 50 phase used by render.
		anim+=2;
		
		if(anim >= 100000){
			
			anim = 0;
			
		}
		
		// step runs 1, 2, 3, then resets to 0, so a move happens on one tick in three.
		step++;

		//goes slower
		if(step == 2){
			
			if(dir == 0){
				walking = true;
				ya--;
			}	
			if(dir ==1){
				walking = true;
				xa++;
			}
			if(dir ==2){
				walking = true;
				ya++;
			}	
			if(dir == 3){
				walking = true;
				xa--;
			}
			
			// walking is set true on every move and never cleared, so the goblin always animates
			// once it has moved.
			move(xa, ya);
			active++;
			
			// Trace: moves 1 to 32 raise active to 32 and turn the goblin; move 33 makes it 33,
			// which resets it to 0; so after the first turn, turns come every 33 moves.
			if(active == 32){ //having walked 32 steps change direction
				changeDirection();
			}else if(active > 32){
				active = 0;
			}
		}else if(step > 2){
			step = 0;
		}

	
		
		
		
	}
	
	@Override
	public void render(Screen screen){
		//logic for every direction
		int flip = 0;
		if(dir == 0){
			Sprite[] temp = new Sprite[2];
			temp[0] = Sprite.player_forward_1;
			temp[1] = Sprite.player_forward_2;
			
			if(walking){
				// With even anim values, anim % 50 < 5 holds only at 0, 2 and 4, three ticks out
				// of every 25, and only those calls advance frame.
				if( anim % 50 < 5){
					
					// frame is checked before use, so it can sit at 2 after the increment but only
					// 0 or 1 ever index temp.
					if(frame > 1) frame = 0;
				
					sprite = temp[frame];
					frame++;
					
				}else{
					if(frame > 1) frame = 0;
					
					sprite = temp[frame];
					
				}
			}
		}
		
		if(dir ==1){
			Sprite[] temp = new Sprite[2];
			temp[0] = Sprite.player_side_1;
			temp[1] = Sprite.player_side_2;
			if(walking){
				if( anim % 50 < 5){
					
					if(frame > 1) frame = 0;
					
					
					sprite = temp[frame];
					frame++;
					
				}else{
					if(frame > 1) frame = 0;
					
					sprite = temp[frame];
					
				}
			}
		}
		
		if(dir ==2){
			Sprite[] temp = new Sprite[2];
			temp[0] = Sprite.player_back_1;
			temp[1] = Sprite.player_back_2;
			if(walking){
				if( anim % 50 < 5){
					
					if(frame > 1) frame = 0;
					
					
					sprite = temp[frame];
					frame++;
					
				}else{
					if(frame > 1) frame = 0;
					
					sprite = temp[frame];
					
				}
			}
			
		}
		
		if(dir == 3){
			// The left-facing look is the right-facing side pair drawn mirrored.
			flip = 1;
			Sprite[] temp = new Sprite[2];
			temp[0] = Sprite.player_side_1;
			temp[1] = Sprite.player_side_2;
			
			if(walking){
				if( anim % 50 < 5){
					
					if(frame > 1) frame = 0;
					
					
					sprite = temp[frame];
					frame++;
					
				}else{
					if(frame > 1) frame = 0;
					
					sprite = temp[frame];
					
				}
			}
		}
		screen.renderNpc(x, y, sprite,flip,sprite.SIZE);
	}
	
	
	/**
	 * Cycles 0 to 1 to 2 to 3 to 0, which is up, right, down, left: a clockwise turn.
	 */
	private int changeDirection() {
		
		if(dir==3){
	
			dir=0;
			
		}else if(dir < 3){
			dir++;
		}
		return dir;
		
	}
	
	private void randomMove() {
		
		if(dir==3){
			
			dir=0;
			
		}else if(dir < 3){
			dir++;
		}
		
	}
	
	private int randNum(int min, int max){
		return (int)( (max) * Math.random() + min);
	}

}
