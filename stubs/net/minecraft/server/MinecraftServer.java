// Stand-in for Minecraft 1.7.10's MinecraftServer: the integrated server of the launcher.
package net.minecraft.server;

import net.minecraft.command.CommandHandler;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.world.WorldServer;

public class MinecraftServer {
    private static MinecraftServer instance;
    private final WorldServer world;
    private final ServerConfigurationManager players = new ServerConfigurationManager();
    private final CommandHandler commands = new CommandHandler();

    public MinecraftServer(WorldServer world) {
        this.world = world;
        instance = this;
    }

    public static MinecraftServer func_71276_C() {
        return instance;
    }

    /**
     * Ignores the dimension; the game's returns the world of the dimension asked for.
     */
    public WorldServer func_71218_a(int dimension) {
        return world;
    }

    public ServerConfigurationManager func_71203_ab() {
        return players;
    }

    public CommandHandler func_71187_D() {
        return commands;
    }
}
