/*
 * Opens a fresh clip on each call and plays the named file once or on a loop, and each clip closes
 * itself when it stops. Failures are printed and swallowed, so callers get no sign that nothing
 * played.
 */
package com.norvolin.crantrum.sound;

import com.norvolin.crantrum.Game;

import java.io.File;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

/**
 * Plays <user.home>/<Game.title>/sounds/<name>.wav. The sounds are not shipped; when a file or
 * the audio device is missing the error is printed and the game goes on.
 */
public class PlaySound {

	public void music(String name){
		
		play(name, Clip.LOOP_CONTINUOUSLY);
	}
	
	public void soundEffect(String name, boolean play){
		
		if(play){
			
			play(name, 0);
		}
	}
	
	private void play(String name, int loops){
		
		String home = System.getProperty("user.home");
		File file = new File(home+"/"+Game.title+"/"+"sounds"+"/"+name+".wav");
		
		try {
			
			Clip clip = AudioSystem.getClip();
			// Each sound has its own line, given back once it has played.
			clip.addLineListener(e -> {
				
				if(e.getType() == LineEvent.Type.STOP){
					
					clip.close();
				}
			});
			clip.open(AudioSystem.getAudioInputStream(file));
			// loop(0) plays the clip once. LOOP_CONTINUOUSLY repeats until the clip is stopped,
			// and only then does it close.
			clip.loop(loops);
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}
}
