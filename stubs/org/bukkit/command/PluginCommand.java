// Stand-in for the Bukkit API.
package org.bukkit.command;

/**
 * A command declared in plugin.yml, handed to its executor.
 */
public final class PluginCommand extends Command {

    private final String _usage;
    private CommandExecutor _executor;

    public PluginCommand(String name, String usage) {
        super(name);
        _usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        _executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean success = _executor.onCommand(sender, this, commandLabel, args);
        if (!success)
            sender.sendMessage(_usage.replace("<command>", commandLabel));
        return success;
    }
}
