/*
 * Records whether each key is held as AWT events arrive, and turns that into four direction flags
 * only when update is called, so the game reads a steady set each tick. stop latches, and no call
 * undoes it.
 */
package com.norvolin.crantrum.input;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Arrow keys and W A S D. After stop() every direction stays false.
 */
public class Keyboard implements KeyListener{

	private boolean[] keys = new boolean[65536];
	private boolean stopped = false;
	public boolean up, down, left, right;
	public boolean clicked = false;
	
	public void update(){
		
		up = !stopped && (keys[KeyEvent.VK_UP] || keys[KeyEvent.VK_W]);
		down = !stopped && (keys[KeyEvent.VK_DOWN] || keys[KeyEvent.VK_S]);
		left = !stopped && (keys[KeyEvent.VK_LEFT] || keys[KeyEvent.VK_A]);
		right = !stopped && (keys[KeyEvent.VK_RIGHT] || keys[KeyEvent.VK_D]);
	}
	
	public void stop(){
		
		stopped = true;
	}
	
	public void keyPressed(KeyEvent e){
		
		keys[e.getKeyCode()] = true;
		clicked = true;
	}
	
	public void keyReleased(KeyEvent e){
		
		keys[e.getKeyCode()] = false;
		// clicked goes false on any release, even while another key is still held.
		clicked = false;
	}
	
	public void keyTyped(KeyEvent e){
		
	}
}
