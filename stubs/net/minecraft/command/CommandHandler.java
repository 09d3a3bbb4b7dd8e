// Stand-in for Minecraft 1.7.10's CommandHandler: finds a command by name or alias, checks the
// sender's permission and runs it, answering errors as the host does.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.StatCollector;

public class CommandHandler {
    private final Map<String, ICommand> commands = new HashMap<String, ICommand>();

    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        if (command.func_71514_a() != null) for (String alias : command.func_71514_a()) if (!commands.containsKey(alias)) commands.put(alias, command);
        return command;
    }

    public int func_71556_a(ICommandSender sender, String line) {
        if (line.startsWith("/")) line = line.substring(1);
        String[] words = line.split(" ");
        ICommand command = commands.get(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        String error;
        // Messages are plain English, where Minecraft sends translation keys shown in red, and
        // player selectors such as @p are not expanded here.
        if (command == null) error = "Unknown command. Try /help for a list of commands";
        else if (!command.func_71519_b(sender)) error = "You do not have permission to use this command.";
        else try {
            command.func_71515_b(sender, args);
            return 1;
        } catch (WrongUsageException e) {
            error = "Usage: " + StatCollector.func_74837_a(e.getMessage(), e.func_74844_a());
        } catch (CommandException e) {
            error = StatCollector.func_74837_a(e.getMessage(), e.func_74844_a());
        } catch (RuntimeException e) {
            error = "An unknown error occurred while attempting to perform this command";
        }
        sender.func_145747_a(new ChatComponentText(error));
        return 0;
    }
}
