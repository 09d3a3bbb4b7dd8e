// Stand-in for Minecraft 1.7.10's Minecraft (the client): player, world, the open screen, game directory and
// scheduled tasks. Screens draw with Java2D onto one image, at twice the GUI scale.
package net.minecraft.client;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.World;

public class Minecraft {
    private static Minecraft instance;
    public EntityClientPlayerMP field_71439_g;
    public World field_71441_e;
    public GuiScreen field_71462_r;
    /** mcDataDir: the game directory (set by the launcher). */
    public File field_71412_D;
    public final FontRenderer field_71466_p = new FontRenderer();
    /** The GUI size of the default 854x480 window at automatic GUI scale; the image is the window. */
    public final int width = 427, height = 240;
    public final BufferedImage screen = new BufferedImage(width * 2, height * 2, BufferedImage.TYPE_INT_RGB);
    public Graphics2D graphics;
    /** The texts drawn since the last frame began. */
    public final List<String> drawn = new ArrayList<String>();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
    private final TextureManager textureManager = new TextureManager();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        Main.print("[screen] " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen != null) screen.func_146280_a(this, width, height);
    }

    public void func_152344_a(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        while (!tasks.isEmpty()) tasks.poll().run();
    }

    /** Draws the open screen once, as a frame would, and returns the image. */
    public BufferedImage draw() {
        graphics = screen.createGraphics();
        graphics.clearRect(0, 0, screen.getWidth(), screen.getHeight());
        graphics.scale(2, 2);
        graphics.setFont(FontRenderer.FONT);
        drawn.clear();
        if (field_71462_r != null) field_71462_r.func_73863_a(0, 0, 0f);
        graphics.dispose();
        return screen;
    }
}
