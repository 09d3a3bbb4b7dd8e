package com.quaveren.main;

import com.quaveren.blocks.ModBlocks;
import com.quaveren.command.CommandClowderAdmin;
import com.quaveren.config.XFConfig;
import com.quaveren.items.ModItems;
import com.quaveren.packet.PacketDispatcher;
import com.quaveren.world.earth.XFEarthRegistry;

import com.quaveren.entity.EntityFactionBuilder;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.EntityRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(modid = MainRegistry.MODID)
public class MainRegistry {
    public static final String MODID = "xenofactions";

    @Mod.Instance(MODID)
    public static MainRegistry instance;

    public static final Logger logger = LogManager.getLogger(MODID);

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        XFConfig.load(event.getSuggestedConfigurationFile());
        ModBlocks.register();
        ModItems.register();
        PacketDispatcher.registerPackets();
        XFEarthRegistry.register();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        XenoRecipes.registerSurvivalRecipes();
        if (event.getSide().isClient()) XFKeyHandler.register();
        NetworkRegistry.INSTANCE.registerGuiHandler(instance, new GuiHandler());
        EntityRegistry.registerModEntity(EntityFactionBuilder.class, "faction_builder", 0, instance, 64, 3, true);
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandClowderAdmin());
    }
}
