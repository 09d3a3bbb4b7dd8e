package com.quaveren.builder;

/**
 * A depot's planned build, edited from its screen. source is "native" (the library) or "stored".
 */
public class BuilderPlan {
    public String source = "", schematicId = "", displayName = "", validationKey = "gui.builder.validation.no_schematic";
    public boolean initialized, mirrored, preview;
    public int originX, originY, originZ, rotation;

    public void clear(String validationKey) {
        this.source = this.schematicId = this.displayName = "";
        this.initialized = this.mirrored = this.preview = false;
        this.originX = this.originY = this.originZ = this.rotation = 0;
        this.validationKey = validationKey;
    }
}
