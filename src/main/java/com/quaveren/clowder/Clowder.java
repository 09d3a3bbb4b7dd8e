package com.quaveren.clowder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;

/**
 * A faction. The faction commands that create and change factions are not part of this code.
 */
public class Clowder {
    public static final int MEMBER = 0, OFFICER = 1, LEADER = 2;
    public static final List<Clowder> clowders = new ArrayList<Clowder>();

    public String name;
    /** Member name to rank: MEMBER, OFFICER or LEADER. */
    public final Map<String, Integer> members = new LinkedHashMap<String, Integer>();
    public final List<String> applications = new ArrayList<String>();
    public final Map<String, Clowder> alliesS = new LinkedHashMap<String, Clowder>();
    public Clowder enemy;
    /** Warp name to its x, y, z. */
    public final Map<String, int[]> warps = new LinkedHashMap<String, int[]>();
    public final List<String> activeWars = new ArrayList<String>();
    /** Claimed chunks as BuilderTerritory.chunkKey values; only the builder's territory rule reads them. */
    public final Set<Long> claims = new HashSet<Long>();

    public Clowder(String name, String leader) {
        this.name = name;
        this.members.put(leader, LEADER);
        clowders.add(this);
    }

    public static Clowder getClowderFromPlayer(EntityPlayer player) {
        for (Clowder clowder : clowders) if (clowder.members.containsKey(player.func_70005_c_())) return clowder;
        return null;
    }

    /** The player's rank, or -1 for a player who is not a member. */
    public int getPermLevel(EntityPlayer player) {
        Integer level = members.get(player.func_70005_c_());
        return level == null ? -1 : level;
    }

    public Set<String> getMemberNames() {
        return members.keySet();
    }
}
