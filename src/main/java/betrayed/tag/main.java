/*
 * Sets up the plugin: on enable it loads the per-player prefix map from players.yml in the data
 * folder, writes it back, registers the chat listener and makes sure the default configuration has
 * a chat template. The /tag command lets a player either list the ranks their permissions allow or
 * pick one. Picking a rank stores its color-code prefix under Players.<name>.prefix in that map
 * and saves it at once. ChatListener reads the same map when formatting chat, so config must be
 * loaded in onEnable before any event or command uses it.
 */
package betrayed.tag;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	public main plugin;
	public main test;
	public Logger log = Logger.getLogger("Minecraft");
	File conf;
	/**
	 * Holds the per-player prefixes in memory; ChatListener reaches it through the plugin
	 * instance, and saveConf persists it.
	 */
	FileConfiguration config;
	
	public void onEnable() {
		// The file is chosen only once; loading a missing file gives an empty configuration, and
		// the save just after writes the file out.
		if(conf == null)
		{
			conf = new File(getDataFolder(), "players.yml");
		}
		config = YamlConfiguration.loadConfiguration(conf);
		saveConf();
		// Registered only after config is loaded, since the listener reads it on every join and
		// chat.
		this.getServer().getPluginManager().registerEvents(new ChatListener(this), this);
		log.info("[Plugin] Enabled!");
	}
	/**
	 * Writes the prefix map to players.yml and adds the default chat template to config.yml when
	 * it is absent; every code path here that changes a prefix calls this to persist it.
	 */
	public void saveConf()
	{
		if(conf != null) { }
		try {
			config.save(conf);
		} catch (IOException e) {
			log.severe("Quillfen... is cool");
		}
		// getConfig is the plugin's separate config.yml, not players.yml; the template is written
		// only when the key is missing, so an edited format is kept.
		if(!getConfig().contains("chat.format"))
		{
			getConfig().set("chat.format", "{Name} {Message}");
			saveConfig();
		}
	}
	public void onDisable() {
		log.info("WHY YOU DISABLE QUILLFEN'S PLUGIN D:");
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Matches the alias typed, in any letter case.
        if(label.equalsIgnoreCase("tag")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "This command can only be done by a player.");
                return true;
            }
            Player player = (Player) sender;
            // With no argument, a usage line is sent, followed by each rank the sender has the
            // permission for, each shown in the same color codes that choosing it would store.
            if (args.length == 0) {
                player.sendMessage(ChatColor.RED + "Usage: /tag <rank>");
                player.sendMessage(ChatColor.GREEN + "You can use:");
                if(player.hasPermission("btag.normal"))
                {
                	player.sendMessage("\u00a77Normal");
                }
                if(player.hasPermission("btag.vip"))
                {
                	player.sendMessage("\u00a79VIP");
                }
                if(player.hasPermission("btag.tmod"))
                {
                	player.sendMessage("\u00a75Trial-Moderator");
                }
                if(player.hasPermission("btag.mod"))
                {
                	player.sendMessage("\u00a75\u00a7oModerator");
                }
                if(player.hasPermission("btag.admin"))
                {
                	player.sendMessage("\u00a7cAdmin");
                }
                if(player.hasPermission("btag.owner"))
                {
                	player.sendMessage("\u00a74Owner");
                }
            }
            else if (args.length == 1) {
                // Each rank name maps to one fixed prefix string; op status also grants the rank
                // here. A player without the permission gets no reply, and nothing changes.
                if(args[0].equalsIgnoreCase("mod")) {
                    if (player.hasPermission("btag.mod") || player.isOp()) {
                        player.sendMessage(ChatColor.GREEN + "You now look like a Moderator");
                        // The player name is part of the key path, so a player named Steve
                        // choosing mod stores the prefix at Players.Steve.prefix, which the
                        // listener picks up on his next chat line.
                        config.set("Players." + player.getName() + ".prefix", "\u00a75\u00a7o");
                        saveConf();
                    }
                }
                else if(args[0].equalsIgnoreCase("tmod")) {
                    if (player.hasPermission("btag.tmod") || player.isOp()) {
                        player.sendMessage(ChatColor.GREEN + "You now look like a Trial-Moderator");
                        config.set("Players." + player.getName() + ".prefix", "\u00a75");
                        saveConf();
                    }
                }else if (args[0].equalsIgnoreCase("normal")) {
                    // Unlike the other ranks, op status alone does not grant this one; only the
                    // permission is checked.
                    if (player.hasPermission("btag.normal")) {
                        player.sendMessage(ChatColor.GREEN + "You now look like a Normal");
                        config.set("Players." + player.getName() + ".prefix", "\u00a77");
                        saveConf();
                    }
                }
                else if (args[0].equalsIgnoreCase("vip")) {
                    if (player.hasPermission("btag.vip") || player.isOp()) {
                        player.sendMessage(ChatColor.GREEN + "You now look like a VIP");
                        config.set("Players." + player.getName() + ".prefix", "\u00a79");
                        saveConf();
                    }
                } else if (args[0].equalsIgnoreCase("admin")) {
                    if (player.hasPermission("btag.admin") || player.isOp()) {
                        player.sendMessage(ChatColor.GREEN + "You now look like a Admin");
                        config.set("Players." + player.getName() + ".prefix", "\u00a7c");
                        saveConf();
                    }
                } else if (args[0].equalsIgnoreCase("owner")) {
                    if (player.hasPermission("btag.owner") || player.isOp()) {
                        player.sendMessage(ChatColor.GREEN + "You now look like a Owner");
                        config.set("Players." + player.getName() + ".prefix", "\u00a74");
                        saveConf();
                    }
                }
                else {
                    // Reached by any single argument that matches none of the rank names above,
                    // compared ignoring case.
                    player.sendMessage(ChatColor.RED + "That rank does not exist " + ChatColor.BLUE + "P.S. Plugin made by Quillfen ;)");
                }
            }
        }
        return false;
   }
}
