/*
 * Tracks elapsed level time, adding one second per sixty update calls until stop clears counting.
 */
package com.norvolin.crantrum.timer;

public class Timer {

	private int ingameTimer = 0;
	public int levelHour = 0;
	public int levelMin  = 0;
	public int levelSec  = 0;
	public boolean counting = true;
	
	public void update() {
		if(counting) {
			ingameTimer++;
			if(ingameTimer == 60) {
				
				if(levelSec >= 59) {
					levelMin++;
					// Set to -1 so that the increment below leaves it at 0.
					levelSec=-1;
					
					if(levelMin >= 60) {
						levelHour++;
						levelMin=0;
					}
				}
				
				levelSec++;
				
				ingameTimer = 0;
			}
		}
	}
	
	public void stop() {
		counting = false;
	}
}
