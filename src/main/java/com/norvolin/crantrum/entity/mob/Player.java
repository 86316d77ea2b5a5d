/*
 * The keyboard-driven character. update reads the arrow flags on one tick in three, moves, adds
 * pickup rewards to levelMoney and raises Game.finalStats at the end of a level. render picks a
 * two-frame walking sprite for the current direction and plays a footstep each time the frame
 * advances. It uses the inherited level and the inherited pickup and isFinishedLevel methods.
 */
package com.norvolin.crantrum.entity.mob;

import com.norvolin.crantrum.Game;
import com.norvolin.crantrum.graphics.Screen;
import com.norvolin.crantrum.graphics.sprites.Sprite;
import com.norvolin.crantrum.input.Keyboard;
import com.norvolin.crantrum.sound.PlaySound;

public class Player extends Mob{
	
	/**
	 * Money collected on the current level, raised by random amounts in update.
	 */
	public int levelMoney = 0;

	private Keyboard input;
	private Sprite sprite;
	private int anim = 0;
	boolean walking = false;
	private PlaySound sound = new PlaySound();
	private int frame = 0;
	private int step = 0;
	
	
	public Player(Keyboard input){
		this.input = input;
		sprite = Sprite.player_forward_1;
		
	}
	
	/**
	 * Places the player at x, y; the one-argument constructor leaves the position as Mob sets it.
	 */
	public Player(int x, int y,Keyboard input) {
		this.x = x;
		this.y = y;
		this.input = input;
		sprite = Sprite.player_forward_1;
	}

	@Override
	public void update(){
		
		int xa = 0, ya = 0;

		// anim only takes even values, and 100000 is a multiple of 50, so the wrap keeps render's
		// anim % 50 timing in phase.
		anim+=2;
		
		if(anim >= 100000){
			
			anim = 0;
			
		}
		
		step++;

		//goes slower
		if(step == 2){
			
			// Opposite keys cancel out, and two keys on different axes give a diagonal step.
			if(input.up) ya-=1;
			if(input.down) ya+=1;
			if(input.left) xa-=1;
			if(input.right) xa+=1;
			
		}else if(step > 2){
			step = 0;
		}

		// xa and ya can only be nonzero on the step == 2 tick, so walking is true for one tick in
		// three and false on the other two.
		if (xa != 0 || ya != 0){ //if moving check which direction else don't move
			move(xa,ya);
			walking = true;
	
		}else{
			walking = false;
		}
		
		
		// Runs every tick, even when xa and ya are 0. Results 1 to 4 pay increasing random
		// amounts, and any other result pays nothing.
		int colObj = pickup(xa,ya);
   
        if(colObj == 1){
        
        	// randNum(1,500) yields 1 to 499.
        	levelMoney += randNum(1,500);
        	
        	// Only this kind of pickup triggers a recount of COIN tiles; otherwise activeCoins
        	// keeps the value Level last stored.
        	level.checkCoinsLeft(); //recheck the coin value left on the map
        	
        }
        
        if(colObj == 2){
            
        	levelMoney += randNum(500,1000);
        	
        }
        
        if(colObj == 3){
            
        	levelMoney += randNum(1000,5000);
        	
        }
        
        if(colObj == 4){
            
        	levelMoney += randNum(5000,10000);
        	
        }
        
        // Ends the level only when the finish check passes and the last coin count is zero.
        if(isFinishedLevel(xa,ya) && level.activeCoins == 0){ //queries the level is finished and that all coins have been picked up
        	Game.finalStats = true; //setup the finished screen
    		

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
				// With even anim values this holds only when anim % 50 is 0, 2 or 4, so the frame
				// and footstep advance on three calls in every 25 anim steps.
				if( anim % 50 < 5){
					
					if(frame > 1) frame = 0;
				
					sprite = temp[frame];
					frame++;
					sound.soundEffect("Footstep",true);
					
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
					sound.soundEffect("Footstep",true);
					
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
					sound.soundEffect("Footstep",true);
					
				}else{
					if(frame > 1) frame = 0;
					
					sprite = temp[frame];
					
				}
			}
			

		}
		
		if(dir == 3){
			// The side pair is drawn mirrored for left.
			flip = 1;
			Sprite[] temp = new Sprite[2];
			temp[0] = Sprite.player_side_1;
			temp[1] = Sprite.player_side_2;
			
			
			if(walking){
				if( anim % 50 < 5){
					
					if(frame > 1) frame = 0;
					
					
					sprite = temp[frame];
					frame++;
					sound.soundEffect("Footstep",true);
					
				}else{
					if(frame > 1) frame = 0;
					
					sprite = temp[frame];
					
				}
			}
		}
		screen.renderPlayer(x, y, sprite,flip);
		
		

	}

	/**
	 * (max - min) * Math.random() lies in [0, max - min), so after truncation the result runs from
	 * min to max - 1; for example, randNum(500,1000) gives 500 to 999.
	 */
	private int randNum(int min, int max){
		return (int)( (max - min) * Math.random() + min);
	}
	
}
