/*
 * Tracks only the button state, which callers poll through click; the other listener methods are
 * empty.
 */
package com.norvolin.crantrum.input;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * click is the pressed button (1 for the left one) while it is held, and 0 once released.
 */
public class Mouse implements MouseListener{

	public int click = 0;
	
	public void mousePressed(MouseEvent e){
		
		// Pressing a second button replaces the first, and releasing either one sets 0.
		click = e.getButton();
	}
	
	public void mouseReleased(MouseEvent e){
		
		click = 0;
	}
	
	public void mouseClicked(MouseEvent e){
		
	}
	
	public void mouseEntered(MouseEvent e){
		
	}
	
	public void mouseExited(MouseEvent e){
		
	}
}
