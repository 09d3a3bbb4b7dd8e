// Stand-in launcher for Minecraft 1.7.10 with FML: plays FML's part (creates the mod class, fires
// its lifecycle) and the player's (reads input lines and prints what comes back). See README.md.
package net.minecraft.client.main;

import cpw.mods.fml.common.FMLCommonHandler;
import codechicken.nei.PositionedStack;
import codechicken.nei.api.API;
import codechicken.nei.api.IConfigureNEI;
import codechicken.nei.recipe.TemplateRecipeHandler;
import com.quaveren.builder.BuilderTerritory;
import com.quaveren.clowder.Clowder;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLStateEvent;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import javax.imageio.ImageIO;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.StatCollector;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Main {
    private static final List<String> OUT = new ArrayList<String>();
    public static File gameDir;
    public static Minecraft mc;
    public static EntityPlayerMP player;
    public static WorldServer world;
    private static Object mod;

    /**
     * Minecraft's main opens the game window and runs until it closes, while this one starts the
     * mod and world once and then passes each standard-input line to run until input ends.
     */
    public static void main(String[] args) throws Exception {
        start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) run(line);
    }

    /**
     * Minecraft's Main has no such method; each printed line is also kept in OUT, so run can
     * return just what one input line added.
     */
    public static synchronized void print(String text) {
        OUT.add(text);
        System.out.println(text);
    }

    /** Options: --gameDir DIR (default .), --world DIR (default saves/world), --type NAME (default default). */
    public static void start(String... args) throws Exception {
        Map<String, String> options = new HashMap<String, String>();
        options.put("--gameDir", ".");
        options.put("--world", "saves/world");
        options.put("--type", "default");
        for (int i = 0; i + 1 < args.length; i += 2) options.put(args[i], args[i + 1]);
        gameDir = new File(options.get("--gameDir"));
        CraftingManager.func_77594_a().func_77592_b().clear();
        Clowder.clowders.clear();

        // FML finds mod classes by scanning for the Mod annotation, whereas here the one class is
        // named outright.
        Class<?> modClass = Class.forName("com.quaveren.main.MainRegistry");
        String modid = modClass.getAnnotation(Mod.class).modid();
        Loader.MODS.add(modid);
        Loader.activeModId = modid;
        StatCollector.load(modid);
        mod = modClass.newInstance();
        for (Field field : modClass.getDeclaredFields())
            if (field.isAnnotationPresent(Mod.Instance.class)) {
                field.setAccessible(true);
                field.set(null, mod);
            }
        mc = new Minecraft();
        mc.field_71412_D = gameDir;
        fire(new FMLPreInitializationEvent(new File(gameDir, "config/" + modid + ".cfg")));
        fire(new FMLInitializationEvent());

        WorldType type = WorldType.func_77130_a(options.get("--type"));
        if (type == null) throw new IllegalArgumentException("Unknown world type " + options.get("--type"));
        File worldDir = new File(options.get("--world"));
        world = new WorldServer(worldDir.isAbsolute() ? worldDir : new File(gameDir, options.get("--world")), type);
        MinecraftServer server = new MinecraftServer(world);
        fire(new FMLServerStartingEvent());
        loadNEI();
        Loader.activeModId = "minecraft";

        player = new EntityPlayerMP(world, "Player");
        player.func_70107_b(0.5, 64, 0.5);
        server.func_71203_ab().field_72404_b.add(player);
        world.func_72838_d(player);
        mc.field_71439_g = new EntityClientPlayerMP(world, "Player");
        mc.field_71439_g.func_70107_b(0.5, 64, 0.5);
        mc.field_71441_e = world;
        print("[start] " + modid + " loaded; world " + world.func_72860_G().func_75765_b().getPath() + " (" + type.func_77127_a() + "); Player logged in");
    }

    private static void fire(FMLStateEvent event) throws Exception {
        for (Method method : mod.getClass().getDeclaredMethods())
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                method.setAccessible(true);
                method.invoke(mod, event);
            }
    }

    /** As NEI does: loads the mod's IConfigureNEI classes named NEI*Config. */
    private static void loadNEI() throws Exception {
        API.recipeHandlers.clear();
        API.usageHandlers.clear();
        Path root = Paths.get(mod.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root)) {
            for (Path path : (Iterable<Path>) files::iterator) {
                String name = path.getFileName().toString();
                if (!name.startsWith("NEI") || !name.endsWith("Config.class")) continue;
                Class<?> type = Class.forName(root.relativize(path).toString().replace(File.separatorChar, '.').replace(".class", ""));
                if (IConfigureNEI.class.isAssignableFrom(type)) ((IConfigureNEI) type.newInstance()).loadConfig();
            }
        }
    }

    /** Runs one input line and returns what it printed. */
    public static List<String> run(String line) {
        int from = OUT.size();
        line = line.trim();
        if (!line.isEmpty() && !line.startsWith("#")) {
            try {
                act(line);
            } catch (Exception e) {
                print("[error] " + e);
            }
        }
        return new ArrayList<String>(OUT.subList(from, OUT.size()));
    }

    private static void act(String line) throws Exception {
        if (line.startsWith("/")) {
            mc.field_71439_g.func_71165_d(line);
            return;
        }
        String[] w = line.split(" ");
        String rest = line.substring(w[0].length()).trim();
        if (w[0].equals("key")) key(w[1].length() == 1 ? Character.toLowerCase(w[1].charAt(0)) : w[1].equals("SPACE") ? ' ' : 0, Keyboard.getKeyIndex(w[1]));
        else if (w[0].equals("type")) for (char c : rest.toCharArray()) key(c, 0);
        else if (w[0].equals("click")) mouse(Integer.parseInt(w[1]), Integer.parseInt(w[2]), 0, 0);
        else if (w[0].equals("wheel")) mouse(0, 0, -1, Integer.parseInt(w[1]));
        else if (w[0].equals("tick")) for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) tick();
        else if (w[0].equals("shot")) {
            ImageIO.write(mc.draw(), "png", new File(rest));
            print("[shot] " + rest);
            for (String text : mc.drawn) print("[text] " + text);
        } else if (w[0].equals("createworld")) mc.func_147108_a(new net.minecraft.client.gui.GuiCreateWorld());
        else if (w[0].equals("op")) {
            player.opLevel = Integer.parseInt(w[1]);
            print("[op] Player has operator level " + player.opLevel);
        } else if (w[0].equals("craft")) craft(w);
        else if (w[0].equals("place")) {
            Block block = Block.func_149634_a(item(w[1]));
            int x = Integer.parseInt(w[2]), y = Integer.parseInt(w[3]), z = Integer.parseInt(w[4]);
            world.func_147449_b(x, y, z, block);
            block.func_149689_a(world, x, y, z, player, new ItemStack(block));
            print("[place] " + w[1] + " at " + x + " " + y + " " + z);
        } else if (w[0].equals("use")) {
            int x = Integer.parseInt(w[1]), y = Integer.parseInt(w[2]), z = Integer.parseInt(w[3]);
            world.func_147439_a(x, y, z).func_149727_a(world, x, y, z, player, 1, 0.5f, 1f, 0.5f);
        } else if (w[0].equals("slot")) {
            ItemStack stack = new ItemStack(item(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1, w.length > 4 ? Integer.parseInt(w[4]) : 0);
            player.field_71070_bA.func_75139_a(Integer.parseInt(w[1])).func_75215_d(stack);
            print("[slot] " + w[1] + ": " + stack);
        } else if (w[0].equals("block")) {
            int x = Integer.parseInt(w[1]), y = Integer.parseInt(w[2]), z = Integer.parseInt(w[3]);
            print("[block] " + x + " " + y + " " + z + ": " + Block.field_149771_c.func_148750_c(world.func_147439_a(x, y, z)) + " " + world.func_72805_g(x, y, z));
        }
        else if (w[0].equals("nei")) nei(new ItemStack(item(w[1]), 1, 0));
        else if (w[0].equals("clowder")) {
            // Plays the faction commands that this code does not have: leave every faction, then join one at a rank.
            for (Clowder c : Clowder.clowders) c.members.remove(player.func_70005_c_());
            if (!w[1].equals("none")) clowder(w[1]).members.put(player.func_70005_c_(), Arrays.asList("member", "officer", "leader").indexOf(w[2]));
            print("[clowder] Player is " + (w[1].equals("none") ? "in no faction" : w[2] + " of " + w[1]));
        } else if (w[0].equals("claim")) {
            int chunkX = Integer.parseInt(w[2]) >> 4, chunkZ = Integer.parseInt(w[3]) >> 4;
            clowder(w[1]).claims.add(BuilderTerritory.chunkKey(chunkX, chunkZ));
            print("[claim] " + w[1] + " claims chunk " + chunkX + " " + chunkZ);
        }
        else print("[error] unknown line: " + line);
    }

    private static void key(char c, int key) {
        if (mc.field_71462_r == null) {
            KeyBinding.func_74507_a(key);
            FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
            return;
        }
        Keyboard.eventKey = key;
        Keyboard.eventCharacter = c;
        mc.field_71462_r.func_146282_l();
    }

    private static void mouse(int x, int y, int button, int wheel) {
        if (mc.field_71462_r == null) return;
        Mouse.eventX = x;
        Mouse.eventY = y;
        Mouse.eventButton = button;
        Mouse.eventDWheel = wheel;
        mc.field_71462_r.func_146274_d();
        Mouse.eventButton = -1;
        Mouse.eventDWheel = 0;
    }

    /** One game tick of 50 ms: network messages, scheduled tasks, the screen, the player and the world. */
    private static void tick() throws InterruptedException {
        Thread.sleep(50);
        SimpleNetworkWrapper.deliver();
        mc.runTasks();
        if (mc.field_71462_r != null) mc.field_71462_r.func_73876_c();
        mc.field_71439_g.func_70071_h_();
        world.func_72835_b();
    }

    private static void craft(String[] rows) {
        InventoryCrafting grid = new InventoryCrafting();
        for (int r = 0; r < 3; r++) {
            String[] names = rows[r + 1].split(",");
            for (int c = 0; c < 3; c++) if (!names[c].equals(".")) grid.func_70299_a(r * 3 + c, new ItemStack(item(names[c]), 1, 0));
        }
        ItemStack result = CraftingManager.func_77594_a().func_82787_a(grid, world);
        print("[craft] " + (result == null ? "nothing crafted" : result));
    }

    /** The recipes NEI's handlers give for the stack, as output and as input. */
    private static void nei(ItemStack stack) {
        int found = 0;
        for (TemplateRecipeHandler handler : API.recipeHandlers) found += list("recipe", handler.getRecipeHandler("item", stack));
        for (TemplateRecipeHandler handler : API.usageHandlers) found += list("usage", handler.getUsageHandler("item", stack));
        if (found == 0) print("[nei] no recipes or usages for " + stack.func_82833_r());
    }

    private static int list(String kind, TemplateRecipeHandler handler) {
        for (TemplateRecipeHandler.CachedRecipe recipe : handler.arecipes) {
            String in = "";
            for (PositionedStack stack : recipe.getIngredients()) in += (in.isEmpty() ? "" : " + ") + stack.item;
            print("[nei] " + kind + " " + handler.getRecipeName() + ": " + in + " -> " + recipe.getResult().item);
        }
        return handler.arecipes.size();
    }

    /** The faction of that name, made with no members when missing. */
    private static Clowder clowder(String name) {
        for (Clowder c : Clowder.clowders) if (c.name.equals(name)) return c;
        Clowder c = new Clowder(name, player.func_70005_c_());
        c.members.clear();
        return c;
    }

    /** An item by registry name, with or without its mod's domain. */
    public static Item item(String name) {
        Item item = (Item) Item.field_150901_e.func_82594_a(name);
        for (String key : Item.field_150901_e.func_148742_b()) if (item == null && key.endsWith(":" + name)) item = (Item) Item.field_150901_e.func_82594_a(key);
        if (item == null) throw new IllegalArgumentException("Unknown item " + name);
        return item;
    }
}
