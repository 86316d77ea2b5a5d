/*
 * Runs one level in its own window: it builds a random level from the complexity chosen in Menu,
 * places the player and the goblin at the level's spawn, and drives them from a fixed-step loop on
 * a separate thread. Each frame draws the world into the Screen's pixels, copies them into a
 * BufferedImage, scales that onto the canvas, then draws the HUD, the in-game menu, the stats
 * panel and the level overview on top. button() hit-tests the mouse against rectangles that
 * render() rebuilds every frame, and it applies clicks as it tests. When the overview's CONTINUE
 * is clicked, the static finished flag makes update() call menu(), which hands control back to
 * Menu and saves the account.
 */
package com.norvolin.crantrum;

import com.norvolin.crantrum.database.accounts.Account;
import com.norvolin.crantrum.entity.mob.Goblin;
import com.norvolin.crantrum.entity.mob.Player;
import com.norvolin.crantrum.graphics.Screen;
import com.norvolin.crantrum.input.Keyboard;
import com.norvolin.crantrum.input.Mouse;
import com.norvolin.crantrum.level.Level;
import com.norvolin.crantrum.level.RandomLevel;
import com.norvolin.crantrum.level.TileCoordinate;
import com.norvolin.crantrum.timer.Timer;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.text.DecimalFormat;

import javax.swing.JFrame;

public class Game extends Canvas implements Runnable{

	private static final long serialVersionUID = 1L;

	public static int width = 500;
	/**
	 * Integer division gives 500 / 16 = 31, times 9 = 279, so the scaled window is 1500 by 837
	 * pixels.
	 */
	public static int height = width / 16 * 9;
	public static int scale = 3;
	
	public static String title = "Crantrum";
	
	private static Thread gameThread;
	public JFrame gameFrame;
	
	private Keyboard key;
	private Mouse mou;
	private Level level;
	private Player player;
	private Goblin goblin;
	private Timer timer;
	
	private static boolean ingame = false;
	public static boolean finished = false;
	/**
	 * This field initializer runs before the constructor body, so the level is built from the
	 * complexity Menu holds at the moment the Game is created.
	 */
	public int difficulty = Menu.complexity;

	/**
	 * Hit areas are in window pixels and are tested by button(); a new Rectangle() has no size and
	 * contains no point, so an empty area can never be hovered or clicked.
	 */
	private Rectangle menu = new Rectangle();
	private Rectangle stats = new Rectangle();
	private Rectangle closeMenu = new Rectangle();
	private Rectangle closeStat = new Rectangle();
	private Rectangle cont = new Rectangle();
	Point mouse;
	
	private Screen screen;
	
	private BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	/**
	 * The array is the image's own raster storage, so writing into pixels changes image directly
	 * with no separate upload step.
	 */
	private int[] pixels = ((DataBufferInt)image.getRaster().getDataBuffer()).getData();

	private boolean ingameMenu = false; 
	private boolean stat = false; 
	public static boolean finalStats = false;
	
	DecimalFormat df = new DecimalFormat("00");
	
	public Game(){
	
		Dimension size = new Dimension(width * scale , height * scale);
		setPreferredSize(size);
		
		screen = new Screen(width, height);
		gameFrame = new JFrame();
		key = new Keyboard();
		mou = new Mouse();
		level = new RandomLevel(difficulty);
		// The player and the goblin both start on the level's spawn tile, and each must be given
		// the level through init() before its first update().
		TileCoordinate playerSpawn = new TileCoordinate(level.spawnX, level.spawnY);
		player = new Player(playerSpawn.x(), playerSpawn.y(), key);
		timer = new Timer();
		player.init(level);
		goblin = new Goblin(playerSpawn.x(), playerSpawn.y());
		goblin.init(level);
		addKeyListener(key);
		addMouseListener(mou);
	}
	
	public synchronized void start() {
		
		ingame = true;
		gameThread = new Thread(this, "Display");
		gameThread.start();
	}
	
	public static synchronized void stop(){
		
		ingame = false;
		// Setting ingame to false ends the while loop in run() after its current pass; because
		// run() also calls stop() when it leaves the loop, stop() runs twice when it is called
		// from outside.
		gameThread.interrupt();
	}
	
	/**
	 * Fixed-step loop: update() runs 60 times a second while render() runs as often as the loop
	 * spins.
	 */
	public void run() {

		long lastTime = System.nanoTime();
		long timer = System.currentTimeMillis();
		
		// One update every 1e9 / 60, about 16,666,667 nanoseconds.
		final double ns = 1000000000.0 / 60.0;
		double delta = 0;
		int frames = 0;
		int updates = 0;
		
		requestFocus();
		
		while(ingame){
			
			long now = System.nanoTime();
			// Elapsed time is added as a fraction of an update; for example, 50 ms since the last
			// pass adds 3, so update() runs three times before a single render(), and any leftover
			// fraction carries over to the next pass.
			delta += (now - lastTime) / ns;
			lastTime = now;
			
			while(delta >= 1){
			
				update();
				updates++;
				delta--;
			}
			render();
			frames++;
			
			// Once a second the counts go into the window title and are reset; timer moves forward
			// by exactly 1000 so no time is lost to a late check.
			if(System.currentTimeMillis() - timer > 1000){
				
				timer += 1000;
				gameFrame.setTitle(title + "  |  " + updates + " ups, " + frames + " fps");
				updates = 0;
				frames = 0;
			}
		}
		stop();
	}
	
	public void update(){
		
		timer.update();
		
		key.update();
		player.update();
		goblin.update();
		
		// finished is set by button() when CONTINUE is clicked during the overview, so leaving the
		// level happens on the next update after that click.
		if(finished){
		
			menu();
		}
	}
	
	public void render(){
		
		Font levelText = new Font("Footlight MT Light", Font.BOLD, 40);
		Font statsFont = new Font("Footlight MT Light", Font.ITALIC, 30);
		
		// With a font size of 30 this is (1370, 20, 100, 40), which covers the MENU text drawn
		// later at baseline y = 50.
		menu = new Rectangle(1370, 50-statsFont.getSize(), 100, statsFont.getSize() + 10);
		// The panels' hit areas are emptied too, so a closed panel's buttons cannot be clicked.
		closeMenu = new Rectangle();
		stats = new Rectangle();
		closeStat = new Rectangle();
		
		BufferStrategy bs = getBufferStrategy();
		if(bs == null){
			createBufferStrategy(3);
			// The first call only creates triple buffering, so that frame draws nothing.
			return;
		}
		
		// While the overview is shown the world is not redrawn, so the Screen keeps its last frame
		// and the copy below shows it frozen behind the panel.
		if(!finalStats){
			
			screen.clear();
			
			// The scroll offsets centre the camera on the player.
			int xScroll = player.x - screen.width / 2;
			int yScroll = player.y - screen.height / 2;
			
			level.render(xScroll, yScroll, screen);
			goblin.render(screen);
			player.render(screen);	
		}
		
		//Displays the render on screen
		for(int i = 0; i < pixels.length; i++){
			
			pixels[i] = screen.pixels[i];
		}
		
		Graphics g = bs.getDrawGraphics();
		g.drawImage(image, 0, 0, getWidth(), getHeight(), null);
		
		//Menu Button Box
		if(ingameMenu){
			
			closeMenu = new Rectangle(1370, 85, 95, 30);
			stats = new Rectangle(20, 85, 90, 30);
			
			g.setColor(new Color(0x302C25));
			g.fill3DRect(0, 50, getWidth(), 75, true);
			g.setFont(statsFont);
			
			// Each call to button() re-reads the mouse and applies a pending click, so it does
			// more than choose a hover colour.
			if(button() == 3){
				
				g.setColor(new Color(0x635A4E));
				
			}else{
				
				g.setColor(new Color(0x524A40));
			}
			
			g.drawString("STATS", 25, 110);	
			
			if(button() == 2){
				
				g.setColor(new Color(0x635A4E));
				
			}else{
				
				g.setColor(new Color(0x524A40));
			}
			
			g.drawString("CLOSE", 1375, 110);
		}
		
		//Info Box
		if(stat){
			
			closeStat = new Rectangle(60, 410, 95, 30);
			
			g.setColor(new Color(0x302C25));
			g.fill3DRect(10, 150, 200, 300, true);
			g.setFont(levelText);
			g.setColor(new Color(0x524A40));
			g.drawString("STATS", 55, 190);
			g.setFont(statsFont);
			g.drawString("Cash : " + Account.accountMoney, 20, 250);
			g.setFont(statsFont);
			
			if(button() == 4){
				
				g.setColor(new Color(0x635A4E));
				
			}else{
			
				g.setColor(new Color(0x524A40));
			}
			
			g.drawString("CLOSE", 63, 435);
			g.setColor(Color.black);
		}
		
		//Final level overview
		if(finalStats){
			
			// Every frame that shows the overview closes both panels and stops the level timer and
			// the keyboard, so the time shown stays fixed.
			cont = new Rectangle(670, 515, 150, 30);
			
			stat = false;
			ingameMenu = false;
			timer.stop();
			key.stop();
			
			g.setColor(new Color(0x302C25));
			g.fill3DRect(500, 281, 500, 281, true);
			g.setFont(levelText);
			g.setColor(new Color(0x524A40));
			g.drawString("Level Overview", 625, 325);
			g.setFont(statsFont);
			g.drawString("Time : " + df.format(timer.levelHour) + ":" + df.format(timer.levelMin) + ":" + df.format(timer.levelSec), 525, 375);
			g.drawString("Complexity : " + level.difficulty, 525, 425);
			g.drawString("Total : " + player.levelMoney, 625, 475);
			
			if(button() == 5){
				
				g.setColor(new Color(0xB8A48D));
				
			}else{
				
				g.setColor(new Color(0x524A40));
			}
			
			g.drawString("CONTINUE", 675, 540);
		}
		
		//HUD bar
		g.setColor(new Color(0x6B6052));
		g.fill3DRect(0, 0, getWidth(), 75, true);
		g.setColor(Color.black);
		g.setColor(new Color(0x423B32));
		g.setFont(statsFont);
		g.drawString("Coins Left : " + level.activeCoins, 10, 60);
		g.drawString("Complexity : " + level.difficulty, 10, 30);
		g.drawString("Time Elasped : " + df.format(timer.levelHour) + ":" + df.format(timer.levelMin) + ":" + df.format(timer.levelSec), 250, 50);

		//Menu button on HUD
		if(!finalStats){
			
			if(button() == 1){
				
				g.setColor(new Color(0xB8A48D));
				
			}else{
				
				g.setColor(new Color(0x423B32));
			}
		}
		
		g.drawString("MENU", 1375, 50);
		
		g.dispose();
		bs.show();
	}
	
	/**
	 * Hides and disposes this window, sets Menu.reopen so the menu's next update() shows its frame
	 * again, and resets the static flags that a later Game would otherwise inherit.
	 */
	public void menu(){
		
		setVisible(false);
		Menu.state = "main";
		Menu.reopen = true;
		gameFrame.dispose();
		finished = false;
		finalStats = false;
		mou.click = 0;
		// The level's earnings are added to the account before it is saved, so the saved total
		// includes this level.
		Account.accountMoney = Account.accountMoney + player.levelMoney;
		Account.saveAccount();
		stop();
	}
	
	/**
	 * Returns which button is under the mouse: 1 MENU, 2 menu CLOSE, 3 STATS, 4 stats CLOSE, 5
	 * CONTINUE, or 0 for none. The first match wins, and a pending click changes the matching
	 * flag.
	 */
	public int button(){
		
		// The pointer's screen position is made relative to the frame's corner and then moved up
		// by 25 pixels.
		mouse = new Point(MouseInfo.getPointerInfo().getLocation().x - gameFrame.getX(), MouseInfo.getPointerInfo().getLocation().y - gameFrame.getY() - 25);
		
		// While the overview is shown, only CONTINUE is tested.
		if(!finalStats){
			
			//Menu Button on HUD
			if(menu.contains(mouse)){
				
				if(mou.click == 1){
					
					ingameMenu = true;
				}
				
				return 1;
				
				//Close button on Game Menu
			}else if(closeMenu.contains(mouse)){
				
				if(mou.click == 1){
					
					ingameMenu = false;
				}
				
				return 2;
			
				//Stat Button on Game Menu
			}else if(stats.contains(mouse)){
				
				if(mou.click == 1){
					
					stat = true;
				}
				
				return 3;
				
				//Close button on Stat Box
			}else if(closeStat.contains(mouse)){
				
				if(mou.click == 1){
					
					stat = false;
				}
				
				return 4;
			}
		}
		
		//Cont Button on Final State Menu
		if(cont.contains(mouse)){
			
			if(mou.click == 1){
				
				finished = true;
			}
			
			return 5;
		
		}else{
		
			return 0;
		}
	}
}
