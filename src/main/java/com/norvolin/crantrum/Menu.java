/*
 * Starts the program and shows a small menu window with a title screen and a complexity picker.
 * The constructor creates the save and sound folders under the user's home directory, starts the
 * opening music, asks for a name until one is given, and loads the player and account data. A
 * fixed-step loop like Game's calls update(), which polls button() and shows the frame again when
 * Game sets reopen. render() draws the screen that matches the static state string and rebuilds
 * only that screen's hit rectangles. START hides this frame and opens a Game, which reads the
 * static complexity value.
 */
package com.norvolin.crantrum;

import com.norvolin.crantrum.database.accounts.Account;
import com.norvolin.crantrum.database.players;
import com.norvolin.crantrum.graphics.Screen;
import com.norvolin.crantrum.input.Keyboard;
import com.norvolin.crantrum.input.Mouse;
import com.norvolin.crantrum.sound.PlaySound;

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
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Menu extends Canvas implements Runnable {

	private static final long serialVersionUID = 1L;

	public static int width = 200;
	/**
	 * 200 / 16 = 12 in integer division, times 9 = 108, so the scaled window is 600 by 324 pixels.
	 */
	public static int height = width / 16 * 9;
	public static int scale = 3;

	public static String title = "Crantrum";
	
	private Thread menuThread;
	public JFrame menuFrame;
	
	private Keyboard key;
	private Mouse mou;
	private players pla;
	private Account acc;
	private PlaySound sound;
	
	private boolean running = false;
	/**
	 * Game.menu() sets this flag, and update() clears it after showing the frame again.
	 */
	public static boolean reopen = false;
	
	private String name = "";
	private int point = 0;
	
	/**
	 * The value must be one of the strings render() compares against ("main", "setup" or "login");
	 * any other value draws only a blank screen.
	 */
	public static String state = "main";
	/**
	 * Kept between 1 and 100 by the scroll buttons, and read by each new Game when it is
	 * constructed.
	 */
	public static int complexity = 1;
	
	Font titleFont = new Font("Impact", Font.BOLD, 25 * scale);
	Font subTitleFont = new Font("Impact", Font.BOLD, 20 * scale);
	Font mainButtonFont = new Font("Impact", Font.PLAIN, 18 * scale);
	Font subButtonFont = new Font("Impact", Font.PLAIN, 12 * scale);
	
	Rectangle play = new Rectangle();
	Rectangle quit = new Rectangle();
	Rectangle back = new Rectangle();
	Rectangle start = new Rectangle();
	Rectangle scrollRight = new Rectangle();
	Rectangle scrollLeft = new Rectangle();
	Rectangle login = new Rectangle();
	
	Point mouse;
	
	private Screen screen;
	
	private BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	private int[] pixels = ((DataBufferInt)image.getRaster().getDataBuffer()).getData();

	public Menu(){
	
		// The folders are created first, before the sound and account objects are built.
		setupDir();
		
		sound = new PlaySound();

		sound.music("Opening");
		
		acc = new Account();
		
		// The loop repeats while the name is empty, so pressing OK on a blank entry asks again; it
		// requires accountName to be non-null on entry.
		while(Account.accountName.equals("")){
			
			Account.accountName = JOptionPane.showInputDialog(null, "Enter in your first name.", "Login", JOptionPane.PLAIN_MESSAGE);
			
			// Cancelling or closing the dialog gives null and leaves the game.
			if(Account.accountName == null){
				
				System.exit(0);
			}
		}
		
		// The name is stored in lower case, so the same name typed with different capital letters
		// maps to one account.
		Account.accountName = Account.accountName.toLowerCase();
		
		Dimension size = new Dimension(width * scale , height * scale);
		setPreferredSize(size);
		
		screen = new Screen(width, height);
		menuFrame = new JFrame();
		key = new Keyboard();
		mou = new Mouse();
		pla = new players();
		addKeyListener(key);
		addMouseListener(mou);
		pla.loadPlayers();
		acc.loadAccount();
	}
	
	public synchronized void start() {
		
		running = true;
		menuThread = new Thread(this, "Display");
		menuThread.start();
	}
	
	public synchronized void stop(){
		
		running = false;
		
		try {
			
			menuThread.join();
			
		} catch (InterruptedException ex) {
			
			Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	public void run() {

		long lastTime = System.nanoTime();
		long timer = System.currentTimeMillis();
		
		final double ns = 1000000000.0 / 60.0;
		double delta = 0;
		int frames = 0;
		int updates = 0;
		
		requestFocus();
		
		while(running){
			
			long now = System.nanoTime();
			// The same 60 updates per second loop as Game.run(): elapsed time builds up in delta,
			// and one update runs for each whole step.
			delta += (now - lastTime) / ns;
			lastTime = now;
			
			while(delta >= 1){
			
				update();
				updates++;
				delta--;
			}
			render();
			frames++;
			
			if(System.currentTimeMillis() - timer > 1000){
				
				timer += 1000;
				menuFrame.setTitle(title + "  |  " + updates + " ups, " + frames + " fps");
				updates = 0;
				frames = 0;
			}
		}
		stop();
	}
	
	public void update(){
		
		if(reopen){
			
			// Shows the frame again here, on the menu thread, after Game.menu() has hidden the
			// game window.
			menuFrame.setVisible(true);
			reopen = false;
		}
		
		key.update();
		// Polling button() here handles clicks even between renders; render() also calls it to
		// choose hover colours.
		button();
	}
	
	public void render(){

		// Each button stays empty unless its state is shown, so hidden buttons cannot be hovered or
		// clicked.
		play = new Rectangle();
		quit = new Rectangle();
		back = new Rectangle();
		start = new Rectangle();
		scrollRight = new Rectangle();
		scrollLeft = new Rectangle();
		
		BufferStrategy bs = getBufferStrategy();
		// The first call only creates triple buffering and skips drawing that frame.
		if(bs == null){
			createBufferStrategy(3);
			return;
		}

		//Rendering
		screen.clear();
		
		//Displays the render on screen
		for(int i = 0; i < pixels.length; i++){
			
			pixels[i] = screen.pixels[i];
		}
		
		Graphics g = bs.getDrawGraphics();
		g.drawImage(image, 0, 0, getWidth(), getHeight(), null);
		
		if(state.equals("login")){
			
			g.setFont(subTitleFont);
			g.setColor(Color.red);
			g.drawString("LOGIN", 225, 75);
			g.setColor(Color.gray);
			g.fillRect(100, 200, 400, 25);
			
				// The name is drawn only while the keyboard reports no click.
				if(!key.clicked){
					
					g.drawString(name, 50, 50);
				}
		}
		
		g.setFont(mainButtonFont);
		
		if(state.equals("main")){
			
			// With scale 3 this is (245, 121, 108, 54), the box just above the PLAY baseline at y
			// = 175.
			play = new Rectangle(245, (175-(18*scale)), (36*scale), (18*scale));
			quit = new Rectangle(245, (250-(18*scale)), (36*scale), (18*scale));
			
			if(button() == 1){
				
				g.setColor(Color.red);
				
			}else{
				
				g.setColor(Color.white);
			}

			g.drawString("PLAY", 250, 175);
			
			if(button() == 2){
				
				g.setColor(Color.red);
				
			}else{
				
				g.setColor(Color.white);
			}

			g.drawString("QUIT", 250, 250);
			
			g.setColor(Color.red);
			g.setFont(titleFont);
			g.drawString(title.toUpperCase(), 125, 75);
		}
		
		//Offset for centring the complexity number by its digit count
		int change = 0;
		
		if(complexity < 10) change = 1;
		else if(complexity < 100) change = 2;
		if(complexity == 100) change = 3;
		
		if(state.equals("setup")){
			
			back = new Rectangle(20, (300-(12*scale)), (28*scale), (18*scale));
			start = new Rectangle(470, (300-(12*scale)), (28*scale), (18*scale));
			scrollLeft = new Rectangle(9, 197, 35, 25);
			scrollRight = new Rectangle(545, 197, 35, 25);

			g.setColor(Color.white);
			// On the 600-pixel canvas the bar runs from x = 45 to x = 545.
			g.fillRect(45, 200, (getWidth() - 100), 20);
			g.setColor(Color.gray);
			// The marker moves 5 pixels per step, from x = 45 at complexity 1 to x = 540 at 100,
			// which keeps it inside the bar.
			g.fillRect(40 + complexity * 5, 200, 5, 20);
			
			g.drawString("<", 10, 232);
			
			g.drawString(">", 550, 232);
			
			g.setColor(Color.white);
			
			g.setFont(titleFont);
			
			g.drawString(String.valueOf(complexity), 265 - (change*2), 150);
			
			g.setColor(Color.red);
			g.setFont(subButtonFont);
			g.drawString("Select a complexity between 1 - 100.", 40, 75);
			
			if(button() == 3){
				
				g.setColor(Color.red);
				
			}else{
				
				g.setColor(Color.white);
			}

			g.drawString("BACK", 25, 300);
			
			if(button() == 4){
				
				g.setColor(Color.red);
				
			}else{
				
				g.setColor(Color.white);
			}

			g.drawString("START", 475, 300);
		}
		
		g.dispose();
		bs.show();
	}
	
	public static void main(String[] args){
		
		Menu menu = new Menu();
		menu.menuFrame.setResizable(false);
		menu.menuFrame.setTitle(Game.title);
		menu.menuFrame.add(menu);
		menu.menuFrame.pack();
		menu.menuFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		menu.menuFrame.setLocationRelativeTo(null);
		menu.menuFrame.setVisible(true);
		
		menu.start();
	}
	
	/**
	 * Returns 1 PLAY, 2 QUIT, 3 BACK, 4 START, 5 scroll right, 6 scroll left, or 0 for none.
	 * Rectangles of hidden screens are empty, so only the current screen's buttons can match, and
	 * the first match wins.
	 */
	public int button(){
		
		// The mouse position is made relative to the frame's corner and then moved up by 25
		// pixels, matching the canvas coordinates of the rectangles.
		mouse = new Point(MouseInfo.getPointerInfo().getLocation().x - menuFrame.getX(), MouseInfo.getPointerInfo().getLocation().y - menuFrame.getY() - 25);
		
		if(play.contains(mouse)){
			
			if(mou.click == 1){
				
				sound.soundEffect("Click", true);
				state = "setup";
				
			}
			
			return 1;
			
		}else if(quit.contains(mouse)){
			
			if(mou.click == 1){
				
				sound.soundEffect("Click", true);
				System.exit(0);
			}
			
			return 2;
		}
		
		if(back.contains(mouse)){
			
			if(mou.click == 1){
				
				sound.soundEffect("Click", true);
				state = "main";
			}
			
			return 3;
		
		}else if(start.contains(mouse)){
			
			if(mou.click == 1){

				sound.soundEffect("Click", true);
				startGame();
			}
			
			return 4;
			
		}else if(scrollRight.contains(mouse)){
			
			if(mou.click == 1){
				
				point++;
				sound.soundEffect("Click", true);
				moveScrollRight();
			}
			
			return 5;
			
		}else if(scrollLeft.contains(mouse)){
			
			if(mou.click == 1){
				
				sound.soundEffect("Click", true);
				point++;
				moveScrollLeft();
			}
			
			return 6;
		}
		return 0;
	}
	
	private void moveScrollRight(){
		
		if(complexity < 100){
				
			complexity++;
			// Clearing the click after a step stops the other button() calls made in the same
			// frame from moving the value again.
			mou.click = 0;
		}
	}
	
	private void moveScrollLeft(){
		
		if(complexity > 1){
				
			complexity--;
			mou.click = 0;
		}
	}
	
	public void startGame(){
		
		menuFrame.setVisible(false);
		// The click is cleared so the menu's next button() call does not start a second game.
		mou.click = 0;
		// The Game picks up the current complexity in its field initializer, so the value must be
		// set before this line.
		Game game = new Game();
		game.gameFrame.setResizable(false);
		game.gameFrame.setTitle(Game.title);
		game.gameFrame.add(game);
		// pack() runs after add() so the frame takes the canvas's preferred 1500 by 837 size.
		game.gameFrame.pack();

		game.gameFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		game.gameFrame.setLocationRelativeTo(null);
		game.gameFrame.setVisible(true);
		
		game.start();
	}
	
	private void setupDir(){
		
		String home = System.getProperty("user.home");
		
		// mkdirs() also creates the parent Crantrum folder, and the message prints only when a
		// folder was actually created.
		File playerDir = new File(home + "/" + title + "/saves");
		
		if(!playerDir.exists()){
			
	        boolean result = playerDir.mkdirs();

	        if(result){
	        	
	            System.out.println("Directory created.");
	        }
	    }
		
		File soundDir = new File(home + "/" + title + "/sounds");
		
		if(!soundDir.exists()){
			
	        boolean result = soundDir.mkdirs();

	        if(result){
	        	
	            System.out.println("Directory created.");
	        }
	    }
	}
}
