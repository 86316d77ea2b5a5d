/*
 * Drives Timer with repeated update calls and checks 60 updates per second, the carry into minutes
 * and hours, and that stop freezes the count.
 */
package com.norvolin.crantrum.timer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TimerTest {

	private void run(Timer timer, int updates) {
		
		for(int i = 0; i < updates; i++) timer.update();
	}
	
	@Test
	void sixtyUpdatesMakeASecondAndSecondsRollIntoMinutesAndHours() {
		
		Timer timer = new Timer();
		// 3540 updates give 59 s, 60 more roll over to 1:00, and 59*3600 more add 59 minutes to
		// reach 1:00:00.
		run(timer, 59 * 60);
		assertEquals(59, timer.levelSec);
		run(timer, 60);
		assertEquals(0, timer.levelSec);
		assertEquals(1, timer.levelMin);
		run(timer, 59 * 3600);
		assertEquals(1, timer.levelHour);
		assertEquals(0, timer.levelMin);
		assertEquals(0, timer.levelSec);
		
		timer.stop();
		run(timer, 120);
		assertEquals(0, timer.levelSec);
	}
}
