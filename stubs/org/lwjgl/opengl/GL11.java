// Stand-in for LWJGL's GL11: no renderer here, so state changes do nothing.
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_LIGHTING = 2896;

    public static void glDisable(int cap) {
    }
}
