// Stand-in for the Minecraft server: loads the plugin of plugin.yml and plays console lines:
// join NAME [op] [PERMISSION ...] | NAME /COMMAND ARG ... | console /COMMAND ARG ... | NAME MESSAGE
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface; this class instead loads the plugin named by plugin.yml and
 * replays typed lines.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private Map<String, Object> description;
	private JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void load(File pluginsFolder) throws Exception {
		description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin.loading = true;
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public void type(String line) throws Exception {
		String[] words = line.split(" ");
		if (words[0].equals("join")) {
			Player player = new Player(words[1], Arrays.asList(words));
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			return;
		}
		boolean command = words.length > 1 && words[1].startsWith("/");
		CommandSender sender = command && words[0].equals("console") ? System.out::println : players.get(words[0]);
		if (sender == null) {
			System.out.println(words[0] + " is not online.");
		} else if (!command) {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, line.substring(words[0].length()).trim());
			pluginManager.callEvent(event);
			System.out.println(String.format(event.getFormat(), words[0], event.getMessage()));
		} else {
			// Any slash line goes straight to onCommand, whereas Bukkit routes only commands that
			// the plugin declares.
			plugin.onCommand(sender, new Command(), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File("plugins"));
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			server.type(input.nextLine());
		}
		server.plugin.onDisable();
	}
}
