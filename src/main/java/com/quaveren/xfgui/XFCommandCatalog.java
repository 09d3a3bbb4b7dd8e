/*
 * Builds one fixed, ordered list of command definitions when the class is first loaded, then
 * checks it and exposes it read-only. The static initializer runs build() and then validate().
 * build() fills the shared COMMANDS list through add(). add() in turn uses argument(), text() and
 * aliases() to derive each entry's message keys, argument objects and shortcut spellings.
 * validate() only logs bad entries; it neither removes them nor throws. isEnabled() is checked
 * separately at call time and maps an entry's config requirement string onto live XFConfig flags,
 * so the list itself never changes after loading.
 */
package com.quaveren.xfgui;

import com.quaveren.config.XFConfig;
import com.quaveren.main.MainRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds only static state and has a private constructor, so no instance is ever made; loading the
 * class is what fills the list.
 */
public final class XFCommandCatalog {
    /**
     * Filled once during class initialization and never changed afterwards. List order equals the
     * order of add() calls in build(). Callers only ever receive it wrapped as unmodifiable.
     */
    private static final List<XFCommandDefinition> COMMANDS = new ArrayList<XFCommandDefinition>();

    static {
        // build() must come before validate(), because validate() walks whatever COMMANDS holds at
        // that moment; swapped, it would check an empty list.
        build();
        // Problems found here are only logged, so a bad or duplicate entry still reaches
        // getCommands().
        validate();
    }

    private XFCommandCatalog() {
    }

    /**
     * Returns a read-only view of the same backing list rather than a copy. Any attempt by a
     * caller to add or remove throws UnsupportedOperationException, and the order is the build()
     * order.
     */
    public static List<XFCommandDefinition> getCommands() {
        return Collections.unmodifiableList(COMMANDS);
    }

    /**
     * Precondition: command is non-null, since its field is read at once. The flags are read on
     * every call, so changing XFConfig later changes the answer without rebuilding the list.
     * Example: c_flag_seturl carries "customflags" and so returns
     * XFConfig.enableCustomFactionFlags.
     */
    public static boolean isEnabled(XFCommandDefinition command) {
        // Entries built with a null requirement (most of them) are always enabled.
        if (command.configRequirement == null) return true;
        if ("tdm".equals(command.configRequirement)) return XFConfig.enableTDM;
        if ("xflags".equals(command.configRequirement)) return XFConfig.enableConquestFlagsCommand;
        if ("customflags".equals(command.configRequirement)) return XFConfig.enableCustomFactionFlags;
        // Any requirement string not matched above falls through to enabled, so a misspelled
        // requirement in build() makes the command always available.
        return true;
    }

    /**
     * Plain wrapper around the three-argument constructor, used for typed arguments that are not
     * free text.
     */
    private static XFCommandArgument argument(String label, XFCommandArgument.Type type, boolean required) {
        return new XFCommandArgument(label, type, required);
    }

    /**
     * freeText selects FREE_TEXT over OPTIONAL_TEXT and is also passed on as the fourth
     * constructor argument. Every call in build() passes true here, so every argument made through
     * this helper is FREE_TEXT; only required varies, for example false for the mute reason.
     */
    private static XFCommandArgument text(String label, boolean required, boolean freeText) {
        return new XFCommandArgument(label, freeText ? XFCommandArgument.Type.FREE_TEXT : XFCommandArgument.Type.OPTIONAL_TEXT, required, freeText);
    }

    /**
     * Derives the name and description keys from the id. Example: id "c_help" gives
     * "xf.command.c_help.name" and "xf.command.c_help.desc". Aliases come from root and sub. The
     * constructor takes operatorLevel, permission, destructive and configRequirement in a
     * different order than this method's parameters, so keep the two in step when editing. With no
     * varargs the entry gets an empty argument array.
     */
    private static void add(String id, XFCommandDefinition.Category category, String root, String sub, String usage, boolean destructive, int operatorLevel, String permission, String configRequirement, XFCommandArgument... arguments) {
        COMMANDS.add(new XFCommandDefinition(id, category, "xf.command." + id + ".name", "xf.command." + id + ".desc", root, sub, aliases(root, sub), usage, arguments, operatorLevel, permission, destructive, configRequirement));
    }

    /**
     * Example: root "clowder", sub "help" gives "/c help"; a null sub gives just "/c". For xplayer
     * and xmarket the sub is ignored. Roots not listed here, such as "cc" or "xmute", get an empty
     * array, never null.
     */
    private static String[] aliases(String root, String sub) {
        if ("clowder".equals(root)) return new String[]{"/c" + (sub == null ? "" : " " + sub)};
        if ("xclowder".equals(root)) return new String[]{"/xc" + (sub == null ? "" : " " + sub)};
        if ("xshop".equals(root)) return new String[]{"/shop" + (sub == null ? "" : " " + sub)};
        if ("xplayer".equals(root)) return new String[]{"/xp"};
        if ("xmarket".equals(root)) return new String[]{"/xm"};
        return new String[0];
    }

    /**
     * Each add() call appends one entry in this order. Several entries share a root and sub, such
     * as "flag", "capital", "city" and "earth". They differ only by their id and by a leading ENUM
     * argument fixed to one value. Operator level is 0 for player commands, 3 for admin, shop and
     * moderation entries, and 4 for some tdm ones. The permission strings "Officer" and "Leader"
     * are stored as given.
     */
    private static void build() {
        add("c_help", XFCommandDefinition.Category.HELP, "clowder", "help", "/c help {page}", false, 0, null, null, argument("xf.arg.page", XFCommandArgument.Type.INTEGER, false));
        add("c_create", XFCommandDefinition.Category.FACTION, "clowder", "create", "/c create <name>", false, 0, null, null, text("xf.arg.faction_name", true, true));
        add("c_info", XFCommandDefinition.Category.FACTION, "clowder", "info", "/c info {faction}", false, 0, null, null, argument("xf.arg.faction", XFCommandArgument.Type.FACTION, false));
        add("c_list", XFCommandDefinition.Category.FACTION, "clowder", "list", "/c list", false, 0, null, null);
        add("c_comrades", XFCommandDefinition.Category.MEMBERS, "clowder", "comrades", "/c comrades", false, 0, null, null);
        add("c_alliance", XFCommandDefinition.Category.ALLIANCES, "clowder", "alliance", "/c alliance", false, 0, null, null);
        add("c_apply", XFCommandDefinition.Category.MEMBERS, "clowder", "apply", "/c apply <faction>", false, 0, null, null, argument("xf.arg.faction", XFCommandArgument.Type.FACTION, true));
        add("c_leave", XFCommandDefinition.Category.MEMBERS, "clowder", "leave", "/c leave", true, 0, null, null);
        add("c_accept", XFCommandDefinition.Category.MEMBERS, "clowder", "accept", "/c accept <player>", false, 0, "Officer", null, argument("xf.arg.applicant", XFCommandArgument.Type.APPLICANT, true));
        add("c_deny", XFCommandDefinition.Category.MEMBERS, "clowder", "deny", "/c deny <player>", false, 0, "Officer", null, argument("xf.arg.applicant", XFCommandArgument.Type.APPLICANT, true));
        add("c_applicants", XFCommandDefinition.Category.MEMBERS, "clowder", "applicants", "/c applicants", false, 0, "Officer", null);
        add("c_kick", XFCommandDefinition.Category.MEMBERS, "clowder", "kick", "/c kick <player>", true, 0, "Officer", null, argument("xf.arg.member", XFCommandArgument.Type.FACTION_MEMBER, true));
        add("c_promote", XFCommandDefinition.Category.MEMBERS, "clowder", "promote", "/c promote <player>", false, 0, "Leader", null, argument("xf.arg.member", XFCommandArgument.Type.FACTION_MEMBER, true));
        add("c_demote", XFCommandDefinition.Category.MEMBERS, "clowder", "demote", "/c demote <player>", false, 0, "Leader", null, argument("xf.arg.member", XFCommandArgument.Type.FACTION_MEMBER, true));
        add("c_owner", XFCommandDefinition.Category.MEMBERS, "clowder", "owner", "/c owner <player>", true, 0, "Leader", null, argument("xf.arg.member", XFCommandArgument.Type.FACTION_MEMBER, true));
        add("c_rename", XFCommandDefinition.Category.FACTION, "clowder", "rename", "/c rename <name>", false, 0, "Leader", null, text("xf.arg.faction_name", true, true));
        add("c_color", XFCommandDefinition.Category.FACTION, "clowder", "color", "/c color <hexadecimal>", false, 0, "Officer", null, argument("xf.arg.color", XFCommandArgument.Type.HEX_COLOR, true));
        add("c_motd", XFCommandDefinition.Category.FACTION, "clowder", "motd", "/c motd <message>", false, 0, "Leader", null, text("xf.arg.message", true, true));
        add("c_listflags", XFCommandDefinition.Category.FACTION, "clowder", "listflags", "/c listflags {page}", false, 0, null, null, argument("xf.arg.page", XFCommandArgument.Type.INTEGER, false));
        // The base flag entry has no config requirement. The seturl, clear and reload variants
        // below need "customflags", so isEnabled() can hide them while this one stays.
        add("c_flag", XFCommandDefinition.Category.FACTION, "clowder", "flag", "/c flag <flag>|seturl <postimages URL>|clear|reload", false, 0, "Leader", null, argument("xf.arg.flag", XFCommandArgument.Type.FLAG, true));
        // A required, non-free-text ENUM with the single value "seturl" pins the first token, so
        // this entry stands for exactly "/c flag seturl <url>".
        add("c_flag_seturl", XFCommandDefinition.Category.FACTION, "clowder", "flag", "/c flag seturl <postimages URL>", false, 0, "Officer", "customflags", new XFCommandArgument("xf.arg.flag_action", XFCommandArgument.Type.ENUM, true, false, "seturl"), argument("xf.arg.url", XFCommandArgument.Type.URL, true));
        add("c_flag_clear", XFCommandDefinition.Category.FACTION, "clowder", "flag", "/c flag clear", true, 0, "Officer", "customflags", new XFCommandArgument("xf.arg.flag_action", XFCommandArgument.Type.ENUM, true, false, "clear"));
        add("c_flag_reload", XFCommandDefinition.Category.FACTION, "clowder", "flag", "/c flag reload", false, 0, "Officer", "customflags", new XFCommandArgument("xf.arg.flag_action", XFCommandArgument.Type.ENUM, true, false, "reload"));
        add("c_gracebuild", XFCommandDefinition.Category.UTILITIES, "clowder", "gracebuild", "/c gracebuild", false, 0, "Leader", null);
        add("c_capital", XFCommandDefinition.Category.CITIES, "clowder", "capital", "/c capital", false, 0, null, null);
        // Shares sub "capital" with c_capital above. The fixed ENUM "set" plus a required CITY
        // argument separates the two.
        add("c_capital_set", XFCommandDefinition.Category.CITIES, "clowder", "capital", "/c capital set <city>", false, 0, "Leader", null, new XFCommandArgument("xf.arg.mode", XFCommandArgument.Type.ENUM, true, false, "set"), argument("xf.arg.city", XFCommandArgument.Type.CITY, true));
        add("c_sethome", XFCommandDefinition.Category.TERRITORY, "clowder", "sethome", "/c sethome", false, 0, "Leader", null);
        add("c_home", XFCommandDefinition.Category.TERRITORY, "clowder", "home", "/c home", false, 0, null, null);
        add("c_setwarp", XFCommandDefinition.Category.TERRITORY, "clowder", "setwarp", "/c setwarp <name>", false, 0, null, null, argument("xf.arg.warp", XFCommandArgument.Type.OPTIONAL_TEXT, true));
        add("c_delwarp", XFCommandDefinition.Category.TERRITORY, "clowder", "delwarp", "/c delwarp <name>", true, 0, null, null, argument("xf.arg.warp", XFCommandArgument.Type.WARP, true));
        add("c_warp", XFCommandDefinition.Category.TERRITORY, "clowder", "warp", "/c warp <name>", false, 0, null, null, argument("xf.arg.warp", XFCommandArgument.Type.WARP, true));
        add("c_warps", XFCommandDefinition.Category.TERRITORY, "clowder", "warps", "/c warps", false, 0, null, null);
        add("c_claim", XFCommandDefinition.Category.CITIES, "clowder", "claim", "/c claim <city name>", false, 0, null, null, text("xf.arg.city", true, true));
        // The three city entries below share sub "city" and differ only by the single allowed
        // value of their leading ENUM.
        add("c_city_upgrade", XFCommandDefinition.Category.CITIES, "clowder", "city", "/c city upgrade", false, 0, "Leader", null, new XFCommandArgument("xf.arg.city_action", XFCommandArgument.Type.ENUM, true, false, "upgrade"));
        add("c_city_cancelmove", XFCommandDefinition.Category.CITIES, "clowder", "city", "/c city cancelmove", false, 0, "Leader", null, new XFCommandArgument("xf.arg.city_action", XFCommandArgument.Type.ENUM, true, false, "cancelmove"));
        add("c_city_recovermove", XFCommandDefinition.Category.CITIES, "clowder", "city", "/c city recovermove", false, 0, "Leader", null, new XFCommandArgument("xf.arg.city_action", XFCommandArgument.Type.ENUM, true, false, "recovermove"));
        add("c_nameclaim", XFCommandDefinition.Category.CITIES, "clowder", "nameclaim", "/c nameclaim <name>", false, 0, "Officer", null, text("xf.arg.claim_name", true, true));
        add("c_balance", XFCommandDefinition.Category.ECONOMY, "clowder", "balance", "/c balance", false, 0, null, null);
        add("c_deposit", XFCommandDefinition.Category.ECONOMY, "clowder", "deposit", "/c deposit <amount>", false, 0, null, null, argument("xf.arg.amount", XFCommandArgument.Type.DECIMAL, true));
        add("c_withdraw", XFCommandDefinition.Category.ECONOMY, "clowder", "withdraw", "/c withdraw <amount>", false, 0, null, null, argument("xf.arg.amount", XFCommandArgument.Type.DECIMAL, true));
        add("c_befriend", XFCommandDefinition.Category.ALLIANCES, "clowder", "befriend", "/c befriend <faction>", false, 0, "Officer", null, argument("xf.arg.faction", XFCommandArgument.Type.FACTION, true));
        add("c_acceptfriend", XFCommandDefinition.Category.ALLIANCES, "clowder", "acceptfriend", "/c acceptfriend <player>", false, 0, "Officer", null, argument("xf.arg.player", XFCommandArgument.Type.ONLINE_PLAYER, true));
        add("c_unfriend", XFCommandDefinition.Category.ALLIANCES, "clowder", "unfriend", "/c unfriend <faction>", true, 0, "Officer", null, argument("xf.arg.ally", XFCommandArgument.Type.ALLY, true));
        add("c_setallywarp", XFCommandDefinition.Category.ALLIANCES, "clowder", "setallywarp", "/c setallywarp", false, 0, "Officer", null);
        add("c_allywarp", XFCommandDefinition.Category.ALLIANCES, "clowder", "allywarp", "/c allywarp <faction>", false, 0, null, null, argument("xf.arg.ally", XFCommandArgument.Type.ALLY, true));
        add("c_merge", XFCommandDefinition.Category.ALLIANCES, "clowder", "merge", "/c merge <faction>", true, 0, "Leader", null, argument("xf.arg.faction", XFCommandArgument.Type.FACTION, true));
        add("c_acceptmerge", XFCommandDefinition.Category.ALLIANCES, "clowder", "acceptmerge", "/c acceptmerge <faction>", true, 0, "Leader", null, argument("xf.arg.faction", XFCommandArgument.Type.FACTION, true));
        add("c_war", XFCommandDefinition.Category.WAR, "clowder", "declarewar", "/c declarewar <faction>", true, 0, "Leader", null, argument("xf.arg.enemy", XFCommandArgument.Type.FACTION, true));
        add("c_listwars", XFCommandDefinition.Category.WAR, "clowder", "listwars", "/c listwars", false, 0, null, null);
        // The only clowder entry with a second, optional argument: a CITY after the required
        // ENEMY.
        add("c_peace", XFCommandDefinition.Category.WAR, "clowder", "peace", "/c peace <faction> {city}", false, 0, "Leader", null, argument("xf.arg.enemy", XFCommandArgument.Type.ENEMY, true), argument("xf.arg.city", XFCommandArgument.Type.CITY, false));
        add("c_acceptpeace", XFCommandDefinition.Category.WAR, "clowder", "acceptpeace", "/c acceptpeace <faction>", false, 0, "Leader", null, argument("xf.arg.faction", XFCommandArgument.Type.FACTION, true));
        add("c_ceasefire", XFCommandDefinition.Category.WAR, "clowder", "ceasefire", "/c ceasefire <faction>", false, 0, "Leader", null, argument("xf.arg.enemy", XFCommandArgument.Type.ENEMY, true));
        add("c_acceptceasefire", XFCommandDefinition.Category.WAR, "clowder", "acceptceasefire", "/c acceptceasefire <faction>", false, 0, "Leader", null, argument("xf.arg.faction", XFCommandArgument.Type.FACTION, true));
        add("c_surrender", XFCommandDefinition.Category.WAR, "clowder", "surrender", "/c surrender <faction>", true, 0, "Leader", null, argument("xf.arg.enemy", XFCommandArgument.Type.ENEMY, true));
        add("c_acceptsurrender", XFCommandDefinition.Category.WAR, "clowder", "acceptsurrender", "/c acceptsurrender <faction>", true, 0, "Leader", null, argument("xf.arg.faction", XFCommandArgument.Type.FACTION, true));
        add("c_defendally", XFCommandDefinition.Category.WAR, "clowder", "defendally", "/c defendally <ally>", false, 0, "Leader", null, argument("xf.arg.ally", XFCommandArgument.Type.ALLY, true));
        // These two ids carry no "c_" prefix. validate() checks only non-emptiness and uniqueness,
        // so they are accepted as they stand.
        add("enemy", XFCommandDefinition.Category.WAR, "clowder", "enemy", "/c enemy <faction>", true, 0, "Leader", null, argument("xf.arg.faction", XFCommandArgument.Type.FACTION, true));
        add("unenemy", XFCommandDefinition.Category.WAR, "clowder", "unenemy", "/c unenemy <faction>", true, 0, "Leader", null, argument("xf.arg.enemy", XFCommandArgument.Type.ENEMY, true));
        // Root "cc" has a null sub and is not handled in aliases(), so this entry has no aliases.
        add("cc", XFCommandDefinition.Category.CHAT, "cc", null, "/cc <message>", false, 0, null, null, text("xf.arg.message", true, true));
        add("xmap", XFCommandDefinition.Category.UTILITIES, "xmap", null, "/xmap", false, 0, null, null);
        // The only entry tied to the "xflags" requirement, and so to
        // XFConfig.enableConquestFlagsCommand.
        add("xflags", XFCommandDefinition.Category.UTILITIES, "xflags", null, "/xflags", false, 0, null, "xflags");
        add("xmulti", XFCommandDefinition.Category.UTILITIES, "xmulti", null, "/xmulti", false, 0, null, null);
        // Id, root and usage are independent strings here ("ignore", "xignore", "/ignore").
        // aliases() returns none for "xignore".
        add("ignore", XFCommandDefinition.Category.CHAT, "xignore", null, "/ignore <player>", false, 0, null, null, argument("xf.arg.player", XFCommandArgument.Type.ONLINE_PLAYER, true));

        add("xc_help", XFCommandDefinition.Category.ADMIN, "xclowder", "help", "/xc help {page}", false, 3, null, null, argument("xf.arg.page", XFCommandArgument.Type.INTEGER, false));
        // Each row is sub|usage|argument type|destructive. The split has no limit, so a usage must
        // not contain "|"; setclaim separates its options with "/" for that reason. Each row
        // yields one required "xf.arg.value" argument of the named type.
        String[] xcValue = {"forcejoin|/xc forcejoin <faction>|FACTION|false", "forcekick|/xc forcekick <player>|ONLINE_PLAYER|true", "forcedisband|/xc forcedisband <faction>|FACTION|true", "forcerename|/xc forcerename <name>|FREE_TEXT|false", "setclaim|/xc setclaim <wild/safe/war> <s/c> <radius>|ENUM|true", "addprestige|/xc addprestige <faction> <amount>|FACTION|false", "disband|/xc disband <faction>|FACTION|true", "rename|/xc rename <name>|FREE_TEXT|false", "resetbuildgrace|/xc resetbuildgrace <faction>|FACTION|false", "endbuildgrace|/xc endbuildgrace <faction>|FACTION|false"};
        for (String row : xcValue) {
            String[] parts = row.split("\\|");
            // The type name must match an enum constant exactly. Otherwise valueOf throws
            // IllegalArgumentException during class initialization, and the whole class fails to
            // load.
            XFCommandArgument.Type type = XFCommandArgument.Type.valueOf(parts[2]);
            // Example: "forcekick|/xc forcekick <player>|ONLINE_PLAYER|true" becomes id
            // "xc_forcekick", alias "/xc forcekick", level 3, destructive true, because
            // Boolean.parseBoolean accepts "true" ignoring case and gives false for anything else.
            add("xc_" + parts[0], XFCommandDefinition.Category.ADMIN, "xclowder", parts[0], parts[1], Boolean.parseBoolean(parts[3]), 3, null, null, argument("xf.arg.value", type, true));
        }
        // These subcommands take no arguments; each becomes an entry with id "xc_" plus the toggle
        // name.
        String[] xcToggles = {"hijack", "deletedata", "warenable", "wardisable", "newplayerprotection", "resetnewplayerprotection", "endnewplayerprotection", "skipwarcooldowns", "skipwarcooldown", "ignorewarcooldowncheck", "ignorewaronlinecheck", "ignorewarstatecheck", "enablelegacywar"};
        // Destructive is derived from substrings. "deletedata", "wardisable",
        // "resetnewplayerprotection" and "hijack" come out true, while "warenable",
        // "endnewplayerprotection" and "enablelegacywar" come out false.
        for (String toggle : xcToggles) add("xc_" + toggle, XFCommandDefinition.Category.ADMIN, "xclowder", toggle, "/xc " + toggle, toggle.contains("delete") || toggle.contains("disable") || toggle.contains("reset") || toggle.contains("hijack"), 3, null, null);
        add("xc_factiontimeoutcreationreset", XFCommandDefinition.Category.ADMIN, "xclowder", "factiontimeoutcreationreset", "/xc factiontimeoutcreationreset <player>", true, 3, null, null, argument("xf.arg.player", XFCommandArgument.Type.ONLINE_PLAYER, true));
        // The four earth entries share sub "earth" and are told apart by the fixed ENUM mode
        // value; verify and check add further required arguments.
        add("xc_earth_status", XFCommandDefinition.Category.ADMIN, "xclowder", "earth", "/xc earth status", false, 3, null, null, new XFCommandArgument("xf.arg.mode", XFCommandArgument.Type.ENUM, true, false, "status"));
        add("xc_earth_packs", XFCommandDefinition.Category.ADMIN, "xclowder", "earth", "/xc earth packs", false, 3, null, null, new XFCommandArgument("xf.arg.mode", XFCommandArgument.Type.ENUM, true, false, "packs"));
        add("xc_earth_verify", XFCommandDefinition.Category.ADMIN, "xclowder", "earth", "/xc earth verify <pack-id>", false, 3, null, null, new XFCommandArgument("xf.arg.mode", XFCommandArgument.Type.ENUM, true, false, "verify"), argument("xf.arg.pack", XFCommandArgument.Type.OPTIONAL_TEXT, true));
        add("xc_earth_check", XFCommandDefinition.Category.ADMIN, "xclowder", "earth", "/xc earth check <chunkX> <chunkZ>", false, 3, null, null, new XFCommandArgument("xf.arg.mode", XFCommandArgument.Type.ENUM, true, false, "check"), argument("xf.arg.chunk_x", XFCommandArgument.Type.INTEGER, true), argument("xf.arg.chunk_z", XFCommandArgument.Type.INTEGER, true));

        // Shop entries are ECONOMY but need level 3, and aliases() gives each one "/shop" plus its
        // sub, for example "/shop create".
        add("xshop_create", XFCommandDefinition.Category.ECONOMY, "xshop", "create", "/xshop create <name>", false, 3, null, null, text("xf.arg.shop", true, true));
        add("xshop_delete", XFCommandDefinition.Category.ECONOMY, "xshop", "delete", "/xshop delete <shop>", true, 3, null, null, argument("xf.arg.shop", XFCommandArgument.Type.OPTIONAL_TEXT, true));
        add("xshop_rename", XFCommandDefinition.Category.ECONOMY, "xshop", "rename", "/xshop rename <ID/name> <new name>", false, 3, null, null, argument("xf.arg.shop", XFCommandArgument.Type.OPTIONAL_TEXT, true), text("xf.arg.value", true, true));
        add("xshop_list", XFCommandDefinition.Category.ECONOMY, "xshop", "list", "/xshop list {page}", false, 3, null, null, argument("xf.arg.page", XFCommandArgument.Type.INTEGER, false));
        add("xshop_edit", XFCommandDefinition.Category.ECONOMY, "xshop", "edit", "/xshop edit <shop>", false, 3, null, null, argument("xf.arg.shop", XFCommandArgument.Type.OPTIONAL_TEXT, true));
        // Two ENUM arguments that each allow several values: the setting name, then "on" or "off".
        add("xshop_set", XFCommandDefinition.Category.ECONOMY, "xshop", "set", "/xshop set <ID/name> <setting> <on|off>", false, 3, null, null, argument("xf.arg.shop", XFCommandArgument.Type.OPTIONAL_TEXT, true), new XFCommandArgument("xf.arg.mode", XFCommandArgument.Type.ENUM, true, false, "enabled", "visible", "adminOnly"), new XFCommandArgument("xf.arg.value", XFCommandArgument.Type.ENUM, true, false, "on", "off"));
        // Block coordinates are three separate required INTEGER arguments in x, y, z order; unlink
        // below takes the same three without a shop.
        add("xshop_link", XFCommandDefinition.Category.ECONOMY, "xshop", "link", "/xshop link <ID/name> <x> <y> <z>", false, 3, null, null, argument("xf.arg.shop", XFCommandArgument.Type.OPTIONAL_TEXT, true), argument("xf.arg.block_x", XFCommandArgument.Type.INTEGER, true), argument("xf.arg.block_y", XFCommandArgument.Type.INTEGER, true), argument("xf.arg.block_z", XFCommandArgument.Type.INTEGER, true));
        add("xshop_unlink", XFCommandDefinition.Category.ECONOMY, "xshop", "unlink", "/xshop unlink <x> <y> <z>", false, 3, null, null, argument("xf.arg.block_x", XFCommandArgument.Type.INTEGER, true), argument("xf.arg.block_y", XFCommandArgument.Type.INTEGER, true), argument("xf.arg.block_z", XFCommandArgument.Type.INTEGER, true));
        add("xshop_add", XFCommandDefinition.Category.ECONOMY, "xshop", "add", "/xshop add <shop>", false, 3, null, null, argument("xf.arg.shop", XFCommandArgument.Type.OPTIONAL_TEXT, true));
        add("xshop_removeoffer", XFCommandDefinition.Category.ECONOMY, "xshop", "removeoffer", "/xshop removeoffer <ID/name> <index>", true, 3, null, null, argument("xf.arg.shop", XFCommandArgument.Type.OPTIONAL_TEXT, true), argument("xf.arg.index", XFCommandArgument.Type.INTEGER, true));

        // The mode ENUM lists its six allowed values, followed by a required online player. The
        // alias is "/xp" whatever the sub.
        add("xplayer", XFCommandDefinition.Category.ADMIN, "xplayer", null, "/xplayer <cbt|ramranch|fps|tilt|shader|vomit> <player>", false, 3, null, null, new XFCommandArgument("xf.arg.mode", XFCommandArgument.Type.ENUM, true, false, "cbt", "ramranch", "fps", "tilt", "shader", "vomit"), argument("xf.arg.player", XFCommandArgument.Type.ONLINE_PLAYER, true));
        add("xdebug", XFCommandDefinition.Category.ADMIN, "xdebug", null, "/xdebug <player>", false, 3, null, null, argument("xf.arg.player", XFCommandArgument.Type.ONLINE_PLAYER, true));
        // Everything after the root is one required free-text argument. The alias is "/xm".
        add("xmarket", XFCommandDefinition.Category.ADMIN, "xmarket", null, "/xmarket <subcommand> <args>", false, 3, null, null, text("xf.arg.arguments", true, true));
        add("stonedrop", XFCommandDefinition.Category.ADMIN, "stonedrop", null, "/stonedrop <rarity> {minY maxY}|list|remove <index>", true, 3, null, null, text("xf.arg.arguments", true, true));
        // Unlike stonedrop above it, this is a level-0 clowder subcommand, so it gets the alias
        // "/c stonedrops".
        add("stonedrops", XFCommandDefinition.Category.UTILITIES, "clowder", "stonedrops", "/c stonedrops {page}", false, 0, null, null, argument("xf.arg.page", XFCommandArgument.Type.INTEGER, false));

        // Root "xmute" differs from the "/mute" usage. The duration is a required OPTIONAL_TEXT
        // argument, and the reason is a trailing free-text argument that is not required.
        add("mute", XFCommandDefinition.Category.ADMIN, "xmute", null, "/mute <player> <duration|perm> {reason}", false, 3, null, null, argument("xf.arg.player", XFCommandArgument.Type.ONLINE_PLAYER, true), argument("xf.arg.duration", XFCommandArgument.Type.OPTIONAL_TEXT, true), text("xf.arg.reason", false, true));
        add("unmute", XFCommandDefinition.Category.ADMIN, "xunmute", null, "/unmute <player>", false, 3, null, null, argument("xf.arg.player", XFCommandArgument.Type.ONLINE_PLAYER, true));
        // The second argument is an ENUM marked not required, so an entry may be run with just the
        // player.
        add("invsee", XFCommandDefinition.Category.ADMIN, "invsee", null, "/invsee <player> {armorslots}", false, 3, null, null, argument("xf.arg.player", XFCommandArgument.Type.ONLINE_PLAYER, true), new XFCommandArgument("xf.arg.mode", XFCommandArgument.Type.ENUM, false, false, "", "armorslots"));

        // Each row has the form sub|usage. The split stops at the first "|", so the usage may
        // hold "|" between options.
        String[] tdm = {"help|/tdm help", "maps|/tdm maps", "vote|/tdm vote <map>", "skip|/tdm skip [yes|no|status]", "menu|/tdm menu", "teamchange|/tdm teamchange", "kits|/tdm kits", "kit|/tdm kit <subcommand> <args>", "toggle|/tdm toggle", "forcemapvote|/tdm forcemapvote", "friendlyfire|/tdm friendlyfire <on|off>", "autobalance|/tdm autobalance <on|off|now>", "map|/tdm map <subcommand> <args>", "addspawn|/tdm addspawn <team>", "setteam|/tdm setteam <player> <team>", "clear|/tdm clear"};
        // Only rows whose usage contains "<" get an argument: one optional free-text one. "skip"
        // uses "[" and so gets none.
        for (String row : tdm) {
            // Limit 2 keeps the rest of the row whole. Example: "skip|/tdm skip [yes|no|status]"
            // gives sub "skip" and usage "/tdm skip [yes|no|status]".
            String[] parts = row.split("\\|", 2);
            // String.matches must match the whole sub, so "map" gets level 4 while "maps" stays 0.
            // Only "clear" is destructive, and every tdm entry requires "tdm", which ties it to
            // XFConfig.enableTDM.
            if (parts[1].contains("<")) add("tdm_" + parts[0], XFCommandDefinition.Category.TDM, "tdm", parts[0], parts[1], parts[0].equals("clear"), parts[0].matches("toggle|forcemapvote|friendlyfire|autobalance|map|addspawn|setteam|clear") ? 4 : 0, null, "tdm", text("xf.arg.arguments", false, true));
            else add("tdm_" + parts[0], XFCommandDefinition.Category.TDM, "tdm", parts[0], parts[1], parts[0].equals("clear"), parts[0].matches("toggle|forcemapvote|friendlyfire|autobalance|map|addspawn|setteam|clear") ? 4 : 0, null, "tdm");
        }
    }

    /**
     * Runs once, right after build(). An entry is logged if its id is null or empty, its root or
     * usage is null, or its id has been seen before.
     */
    private static void validate() {
        Set<String> ids = new HashSet<String>();
        for (XFCommandDefinition command : COMMANDS) {
            // HashSet.add returns false for an id already present, so with duplicates the first
            // occurrence passes and each later one is logged. If the id is null or empty, the
            // check stops before add() runs, so that entry's id is not recorded.
            if (command.id == null || command.id.isEmpty() || command.root == null || command.usage == null || !ids.add(command.id)) {
                MainRegistry.logger.error("Invalid Xenofactions command GUI catalog entry: " + (command == null ? "null" : command.id));
            }
        }
    }
}
