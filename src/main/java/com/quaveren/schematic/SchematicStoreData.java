/*
 * Holds builder-job schematics by id for one world, kept in the world's map storage under one
 * fixed name. When the lookup in get gives null, a new instance is created and passed to
 * func_75745_a under that name.
 */
package com.quaveren.schematic;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.World;
import net.minecraft.world.WorldSavedData;

/**
 * The schematics of the world's builder jobs, by the id each job names.
 */
public class SchematicStoreData extends WorldSavedData {
    private static final String NAME = "xf_builder_schematics";
    private final Map<String, Schematic> schematics = new HashMap<String, Schematic>();

    public SchematicStoreData(String name) {
        super(name);
    }

    public static SchematicStoreData get(World world) {
        SchematicStoreData data = (SchematicStoreData) world.field_72988_C.func_75742_a(SchematicStoreData.class, NAME);
        if (data == null) world.field_72988_C.func_75745_a(NAME, data = new SchematicStoreData(NAME));
        return data;
    }

    public Schematic getSchematic(String id) {
        return this.schematics.get(id);
    }

    /**
     * A repeated id replaces its earlier schematic, and func_76185_a is called after every put.
     */
    public void store(String id, Schematic schematic) {
        this.schematics.put(id, schematic);
        func_76185_a();
    }
}
