/*
 * Checks that an account round-trips through its save file and that each new name is added to
 * players.cra only once. Before each test, user.home is a temp folder in which Crantrum/saves
 * already exists.
 */
package com.norvolin.crantrum.database.accounts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.norvolin.crantrum.database.players;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AccountTest {

	@TempDir
	Path home;
	
	@BeforeEach
	void setUp() throws Exception {
		
		System.setProperty("user.home", home.toString());
		Files.createDirectories(home.resolve("Crantrum/saves"));
	}
	
	@Test
	void savedMoneyIsLoadedBack() {
		
		Account.accountName = "bob";
		Account.accountMoney = 1234;
		Account.saveAccount();
		// Zeroing first means the later 1234 can only come from the file.
		Account.accountMoney = 0;
		
		new Account().loadAccount();
		
		assertEquals(1234, Account.accountMoney);
		assertEquals("bob", Account.accountName);
	}
	
	@Test
	void aNewNameLandsInPlayersOnce() throws Exception {
		
		for(String name : new String[] {"alice", "bob", "alice"}) {
			
			// One start of the game each, as Menu loads them.
			players.player.clear();
			Account.accountName = name;
			new players().loadPlayers();
			new Account().loadAccount();
		}
		
		// The second alice is dropped, and names keep the order in which they first appeared.
		assertEquals(List.of("alice", "bob"), Files.readAllLines(home.resolve("Crantrum/players.cra")));
	}
}
