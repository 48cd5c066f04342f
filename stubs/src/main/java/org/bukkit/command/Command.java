// Stand-in for a Bukkit plug-in command, as plugin.yml declares it.
package org.bukkit.command;

public class Command {

    private final String usage;
    private CommandExecutor executor;

    public Command(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String... args) {
        // Unlike Bukkit, no permission check and no usage message when the executor returns false.
        return executor.onCommand(sender, this, label, args);
    }
}
