/*
 * Runs the game end to end with user.home pointed at a temporary folder. One test starts a game
 * from the menu, finds its window, sets the money through reflection, ends the loop, and checks
 * the tick count and the save file. The other checks that the setup button is not active on the
 * main screen. Private fields are read through the field helper.
 */
package com.norvolin.crantrum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvolin.crantrum.database.accounts.Account;
import com.norvolin.crantrum.entity.mob.Player;
import com.norvolin.crantrum.timer.Timer;

import java.awt.Frame;
import java.awt.Robot;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens windows, so it needs an X display.
 */
class GameTest {

	@TempDir
	Path home;
	
	@Test
	void continueAddsTheLevelMoneyToTheSavedAccount() throws Exception {
		
		// user.home is a JVM-wide property, so other tests in the same run see this value too.
		System.setProperty("user.home", home.toString());
		Account.accountName = "tester";
		Menu menu = new Menu();
		menu.startGame();
		
		Game game = null;
		// Keeps the last visible frame whose first content component is a Game. The cast assumes
		// every visible frame is a JFrame.
		for(Frame frame : Frame.getFrames()) {
			if(frame.isVisible() && ((JFrame) frame).getContentPane().getComponent(0) instanceof Game) {
				game = (Game) ((JFrame) frame).getContentPane().getComponent(0);
			}
		}
		Player player = (Player) field(Game.class, "player").get(game);
		player.levelMoney = 250;
		Account.accountMoney = 100;
		
		// The half-second lets the loop run ticks before finished stops it.
		Thread.sleep(500);
		Game.finished = true;
		for(Thread thread : Thread.getAllStackTraces().keySet()) {
			// Waits up to five seconds for the thread named Display to end.
			if(thread.getName().equals("Display")) thread.join(5000);
		}
		
		// The player is updated once a tick, like the timer, however fast the loop renders.
		Timer timer = (Timer) field(Game.class, "timer").get(game);
		// ingameTimer counts the ticks within the current second, so 2 seconds and 15 ticks give
		// 135, and anim is then expected to be 270.
		int ticks = timer.levelSec * 60 + (int) field(Timer.class, "ingameTimer").get(timer);
		assertEquals(ticks, (int) field(Player.class, "anim").get(player) / 2);
		
		assertTrue(Menu.reopen);
		assertEquals("main", Menu.state);
		assertFalse(game.gameFrame.isDisplayable());
		// The save holds the name, the money (100 + 250 = 350) and a flag, one per line.
		assertEquals(List.of("tester", "350", "true"), Files.readAllLines(home.resolve("Crantrum/saves/tester.cra")));
	}
	
	@Test
	void setupButtonsAreHiddenOnTheMainScreen() throws Exception {
		
		System.setProperty("user.home", home.toString());
		Account.accountName = "tester";
		Menu menu = new Menu();
		menu.menuFrame.add(menu);
		menu.menuFrame.pack();
		menu.menuFrame.setVisible(true);
		Menu.state = "main";
		Robot robot = new Robot();
		robot.waitForIdle();
		menu.render();
		menu.render();
		
		// Where START is drawn on the setup screen.
		robot.mouseMove(menu.menuFrame.getX() + 500, menu.menuFrame.getY() + 25 + 280);
		robot.waitForIdle();
		// 0 is expected because START is hidden on the main screen.
		assertEquals(0, menu.button());
		menu.menuFrame.dispose();
	}
	
	private static Field field(Class<?> type, String name) throws Exception {
		
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
