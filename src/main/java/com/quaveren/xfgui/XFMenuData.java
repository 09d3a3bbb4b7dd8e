/*
 * Mutable menu state snapshot: two strings, four flags and ten name lists, held as public fields
 * with no logic.
 */
package com.quaveren.xfgui;

import java.util.ArrayList;
import java.util.List;

public class XFMenuData {

    /**
     * Starts empty, not null, like the next field.
     */
    public String currentFaction = "";
    public String currentRank = "";
    public boolean operator;
    public boolean tdmEnabled;
    public boolean customFlagsEnabled;
    public boolean xflagsEnabled;
    /**
     * Final lists can't be reassigned, so update them in place with clear and add.
     */
    public final List<String> onlinePlayers = new ArrayList<>();
    public final List<String> factions = new ArrayList<>();
    public final List<String> members = new ArrayList<>();
    public final List<String> applicants = new ArrayList<>();
    public final List<String> allies = new ArrayList<>();
    public final List<String> enemies = new ArrayList<>();
    public final List<String> warps = new ArrayList<>();
    public final List<String> cities = new ArrayList<>();
    public final List<String> flags = new ArrayList<>();
    public final List<String> activeWars = new ArrayList<>();
}
