/*
 * Provides the operator command /xclowder, with the alias /xc. "earth" hands the remaining
 * arguments to EarthCommandHandler. "warenable" and "wardisable" set the static WARENABLED flag,
 * and any other input throws a usage error. Tab completion offers pack ids only for the third
 * argument after "earth verify".
 */
package com.quaveren.command;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.ChatComponentText;

/**
 * The operator command /xclowder (alias /xc).
 */
public class CommandClowderAdmin extends CommandBase {
    /**
     * Starts false. This class sets it only through the command and doesn't store it anywhere.
     */
    public static boolean WARENABLED;

    @Override
    public String func_71517_b() {
        return "xclowder";
    }

    @Override
    public List<String> func_71514_a() {
        return Arrays.asList("xc");
    }

    @Override
    public int func_82362_a() {
        // Senders need permission level 3.
        return 3;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/xc warenable | wardisable | earth ...";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length >= 1 && "earth".equalsIgnoreCase(args[0])) {
            // copyOfRange drops "earth", so "/xc earth" alone hands the handler an empty array.
            EarthCommandHandler.execute(sender, Arrays.copyOfRange(args, 1, args.length));
            return;
        }
        // Exactly one argument is required; "/xc warenable now" falls through to the usage error.
        if (args.length == 1 && ("warenable".equalsIgnoreCase(args[0]) || "wardisable".equalsIgnoreCase(args[0]))) {
            WARENABLED = "warenable".equalsIgnoreCase(args[0]);
            sender.func_145747_a(new ChatComponentText(WARENABLED ? "Wars are now enabled" : "Wars are now disabled"));
            return;
        }
        throw new WrongUsageException(func_71518_a(sender), new Object[0]);
    }

    @Override
    public List<String> func_71516_a(ICommandSender sender, String[] args) {
        // func_71530_a keeps the pack ids that start with the last typed word; null gives no
        // suggestions.
        return args.length == 3 && "earth".equalsIgnoreCase(args[0]) && "verify".equalsIgnoreCase(args[1]) ? func_71530_a(args, EarthCommandHandler.getPackIds()) : null;
    }
}
