/*
 * Holds the names of all known players in a static list and mirrors it to players.cra, directly
 * inside the user's Game.title folder, one name per line. loadPlayers appends each line of that
 * file to the list, creating an empty file when there is none. savePlayers overwrites the file
 * with the list in order. Account.createAccount adds a name and then calls savePlayers.
 */
package com.norvolin.crantrum.database;

import com.norvolin.crantrum.Game;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class players {
	
	public static ArrayList<String> player = new ArrayList<String>();
	private static String gameExtension = "cra";
	
	public void loadPlayers() {
		String home = System.getProperty("user.home");
		File file;
		
		file = new File(home+"/"+Game.title+"/"+"players."+gameExtension);	
		if (!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try { 
			
			 	InputStreamReader readFile = new InputStreamReader(new FileInputStream(file));
	            BufferedReader reader = new BufferedReader(readFile);
	            String line = reader.readLine();
	            while (line != null) {

	            	// Appends without clearing the list first, so calling loadPlayers twice lists
	            	// every name twice; duplicate lines are kept as they are.
	            	player.add(line);
	                line = reader.readLine();
	            }
	            reader.close();
			}
	        catch (IOException e) { 
	            e.printStackTrace();
	        }
	}				
			
		        
	public static void savePlayers() {     
		String home = System.getProperty("user.home"); 

        File file;
        file = new File(home+"/"+Game.title+"/"+"players."+gameExtension);
       
        if(!file.exists()){
            System.out.println("File does not exist.");
        }
        try {
        	// Opening the stream truncates the file, so when the list is empty the file is left
        	// empty.
        	OutputStreamWriter writeFile = new OutputStreamWriter(new FileOutputStream(file));
            BufferedWriter writer = new BufferedWriter(writeFile);
           
            if(player.size() > 0){
       	        for(int i = 0; i < player.size(); i++){
       	        	
					writer.write(player.get(i)); //writing player name
					writer.newLine();
					
				}		
            }
            writer.close();
        }
        catch(IOException e){
            e.printStackTrace();
        } 
    } 
  }
