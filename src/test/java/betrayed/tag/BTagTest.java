/*
 * Exercises the plugin end to end: play captures standard output, starts a Server on a temporary
 * folder that loads the plugin, and types the scripted lines in order, while saved reads one value
 * back from a YAML file under BTag. Each test gets a fresh folder, so files written by one play
 * call are visible only to later calls in the same test.
 */
package betrayed.tag;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BTagTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String play(String... lines) throws Exception {
		// Kept so that the real console can be restored once the output has been captured.
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server server = new Server();
		server.load(folder.getRoot());
		for (String line : lines) {
			server.type(line);
		}
		System.setOut(console);
		return out.toString("UTF-8");
	}

	private String saved(String file, String path) {
		return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "BTag/" + file)).getString(path);
	}

	@Test
	public void enable() throws Exception {
		play();
		assertTrue(new File(folder.getRoot(), "BTag/players.yml").exists());
		assertEquals("{Name} {Message}", saved("config.yml", "chat.format"));
	}

	@Test
	public void tagListsPermittedRanks() throws Exception {
		// The words of a join line become the player's permission list, so Bob holds btag.normal
		// and btag.vip but no admin permission.
		String out = play("join Bob btag.normal btag.vip", "Bob /tag");
		assertTrue(out.contains("\u00a77Normal") && out.contains("\u00a79VIP") && !out.contains("Admin"));
	}

	@Test
	public void tagRank() throws Exception {
		String out = play("join Bob btag.vip", "Bob /tag vip", "Bob /tag admin", "Bob /tag king", "console /tag");
		assertTrue(out.contains("look like a VIP") && !out.contains("like a Admin")
				&& out.contains("That rank does not exist") && out.contains("can only be done by a player."));
		assertTrue(play("join Bob", "Bob hi").contains("<\u00a79Bob"));
	}

	@Test
	public void join() throws Exception {
		play("join Ann");
		assertEquals("\u00a77", saved("players.yml", "Players.Ann.prefix"));
	}

	@Test
	public void chat() throws Exception {
		Files.write(new File(folder.newFolder("BTag"), "config.yml").toPath(), "chat: {format: '[x] {Name}{Message}'}".getBytes());
		assertTrue(play("join Ann", "Ann a &AB 5%").contains("[x] \u00a7f<\u00a77Ann\u00a7f> a \u00a7aB 5%"));
	}
}
