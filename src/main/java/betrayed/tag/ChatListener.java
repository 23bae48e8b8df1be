/*
 * Gives each joining player a stored chat prefix if they have none, and rewrites the chat lines of
 * players who have one using the server's chat template with that prefix. It reads and writes the
 * per-player prefix map held by the plugin instance and saves it through the plugin after each
 * change. It reads the template from the plugin's own default configuration.
 */
package betrayed.tag;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class ChatListener implements Listener {
	public main plugin;
	File conf;
	
	FileConfiguration config;
	
	public ChatListener(main instance) {
        this.plugin = instance;
    }
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerJoin(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		// Only a missing key triggers a write, so a rank chosen earlier with /tag survives
		// rejoining; the default stored is the same value /tag normal stores.
		if(!plugin.config.contains("Players." + player.getName() + ".prefix"))
		{
			plugin.config.set("Players." + player.getName() + ".prefix", "\u00a77");
			plugin.saveConf();
		}
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onNickChat(AsyncPlayerChatEvent event) { 
		
		Player player = event.getPlayer();
		if(!plugin.config.contains("Players." + player.getName() + ".prefix"))
		{
			plugin.config.set("Players." + player.getName() + ".prefix", null);
			plugin.saveConf();
		}
		else {
		
		String format = plugin.getConfig().getString("chat.format");
		
		String prefix = plugin.config.getString("Players." + player.getName() + ".prefix");
		// {Name} becomes the player's name in angle brackets with the prefix codes placed just
		// before it; with the default template "{Name} {Message}" the result is the bracketed
		// name, its trailing space, the template's own space, then the message.
		format = format.replace("{Name}", ChatColor.WHITE + "<" + prefix  + player.getName() + ChatColor.WHITE + "> ");
		// the message becomes part of a format string, so '%' must be escaped
		String message = ChatColor.translateAlternateColorCodes('&', event.getMessage()).replace("%", "%%");
		format = format.replace("{Message}", message);
		// The fully rendered text, message included, replaces the event's format outright instead
		// of supplying placeholders for Bukkit to fill.
		event.setFormat(format);
		}
	}
}
