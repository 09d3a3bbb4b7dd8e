// Stand-in for Minecraft 1.7.10's CommandBase.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandBase implements ICommand {
    public int func_82362_a() {
        return 4;
    }

    public List<String> func_71514_a() {
        return null;
    }

    public boolean func_71519_b(ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    public List<String> func_71516_a(ICommandSender sender, String[] args) {
        return null;
    }

    public static int func_71526_a(ICommandSender sender, String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Minecraft throws with the translation key commands.generic.num.invalid, while this
            // gives the English format directly.
            throw new NumberInvalidException("'%s' is not a valid number", text);
        }
    }

    /** getListOfStringsMatchingLastWord */
    public static List<String> func_71530_a(String[] args, String... options) {
        List<String> out = new ArrayList<String>();
        for (String option : options) if (option.toLowerCase().startsWith(args[args.length - 1].toLowerCase())) out.add(option);
        return out;
    }
}
