/*
 * Keeps one account's name, money and new-account flag in static fields and stores them as three
 * text lines in a per-account file. The file sits under the user's home directory, in the
 * Game.title folder's saves folder, and is named accountName plus ".cra". loadAccount reads that
 * file, calling createAccount first when it is missing. saveAccount writes the fields back in the
 * same order that loadAccount reads them. accountName must be set before loadAccount runs, because
 * it selects the file.
 */
package com.norvolin.crantrum.database.accounts;

import com.norvolin.crantrum.Game;
import com.norvolin.crantrum.database.players;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Account {
	
	/**
	 * Static, so every Account instance and the static saveAccount share one set of values.
	 */
	public static int accountMoney = 0;
	public static String accountName = "";
	static String gameExtension = "cra";
	static boolean accountNew = true;
	
	public void loadAccount() {
		
		String home = System.getProperty("user.home");
		File file;
		
		file = new File(home+"/"+Game.title+"/"+"saves"+"/"+accountName+"."+gameExtension);	
		if (!file.exists()){
			try {
				file.createNewFile();
				// Writes the current values into the new file, so the three reads below find lines
				// instead of null, and adds the new name to players.cra.
				createAccount();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		System.out.println(file.toString());
		try { 
			
			 	InputStreamReader readFile = new InputStreamReader(new FileInputStream(file));
	            BufferedReader reader = new BufferedReader(readFile);
	            	String line = reader.readLine(); //AccountName
	            	// The name is replaced by whatever the file's first line holds.
	            	accountName = line;
	                line = reader.readLine(); //Account Money
	                // The second line must hold a decimal integer, or Integer.valueOf throws an
	                // unchecked NumberFormatException that this IOException handler does not
	                // catch.
	                accountMoney = Integer.valueOf(line);
	                line = reader.readLine(); //Account Boolean
	                // Boolean.valueOf gives true only for "true" in any letter case, so any other
	                // text, or a null from a short file, gives false.
	                accountNew = Boolean.valueOf(line);

	                System.out.println("old");
	                	            
	            reader.close();
			}
	        catch (IOException e) { 
	            e.printStackTrace();
	        }
	}				
			
		        
	/**
	 * Builds the same path as loadAccount so both methods use one file, and FileOutputStream
	 * truncates it before the three lines are written.
	 */
	public static void saveAccount() {     
		String home = System.getProperty("user.home"); 

        File file;
        file = new File(home+"/"+Game.title+"/"+"saves"+"/"+accountName+"."+gameExtension);
       
        if(!file.exists()){
            System.out.println("File does not exist.");
        }
        try {
        	OutputStreamWriter writeFile = new OutputStreamWriter(new FileOutputStream(file));
            BufferedWriter writer = new BufferedWriter(writeFile);
       
       	        	
        	writer.write(accountName); //writing account name
			writer.newLine();
			
			writer.write(String.valueOf(accountMoney)); //writing account money
			writer.newLine();
			
			writer.write(String.valueOf(accountNew)); //writing new-account flag
			writer.newLine();

	       	        
            writer.close();
        }
        catch(IOException e){
            e.printStackTrace();
        } 
    }

	/**
	 * Saves the account file before adding the name to the player list and rewriting players.cra.
	 */
	public void createAccount() {
		System.out.println("new");
		saveAccount();
		players.player.add(accountName);
		players.savePlayers();
		
		
	}
  }
