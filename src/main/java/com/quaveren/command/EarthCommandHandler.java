/*
 * Carries out the "/xc earth" subcommands for inspecting Earth map profiles, packs, raster sources
 * and pregeneration. Each call first takes world 0 and its directory, then loads the Earth profile
 * there if one exists; a load error is reported in chat and the command goes on with no profile.
 * Subcommands under "source" or "pregen" then require the sender to pass the level-4 check. The
 * argument shapes are tested in a fixed order and the first match runs; anything unmatched raises
 * a usage error showing USAGE. Pack listing, verification and getPackIds all search a repository
 * rooted at the working directory ".".
 */
package com.quaveren.command;

import com.quaveren.config.XFConfig;
import com.quaveren.world.earth.XFEarthBounds;
import com.quaveren.world.earth.XFEarthProfile;
import com.quaveren.world.earth.XFEarthProfileLoader;
import com.quaveren.world.earth.XFEarthRegistry;
import com.quaveren.world.earth.pack.XFEarthMapPack;
import com.quaveren.world.earth.pack.XFEarthMapRepository;
import com.quaveren.world.earth.pack.XFEarthMapVerifier;
import com.quaveren.world.earth.pregen.XFEarthPregenerator;
import com.quaveren.world.earth.pregen.XFEarthSourceManifest;
import com.quaveren.world.earth.pregen.XFEarthSourceVerifier;

import java.io.File;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.WorldServer;

public final class EarthCommandHandler {
    /**
     * Shown by the usage error when no argument pattern matches, so it should list every accepted
     * form.
     */
    public static final String USAGE = "/xc earth status | packs | verify <pack-id> | check <chunkX> <chunkZ> | "
            + "source status | source verify earth2000 | pregen status | pregen start earth2000 | pregen pause | pregen resume | pregen cancel";

    private EarthCommandHandler() { }

    public static void execute(final ICommandSender sender, final String[] args) {
        // The status output below reports this world as the overworld; root is its directory,
        // which locates the profile, the region files and, through its parent, the pregeneration
        // target.
        final WorldServer world=MinecraftServer.func_71276_C().func_71218_a(0);final File root=world.func_72860_G().func_75765_b();XFEarthProfile profile=null;
        // Failure only sends a message; profile stays null, so status omits profile details and
        // check reports every chunk as outside the bounds.
        try{if(XFEarthProfileLoader.exists(root))profile=XFEarthProfileLoader.load(root);}catch(Exception e){msg(sender,"Profile error: "+e.getMessage());}
        // Runs before every source and pregen branch, so none of them can be reached without the
        // level-4 check passing.
        if (args.length >= 1 && ("source".equalsIgnoreCase(args[0]) || "pregen".equalsIgnoreCase(args[0])) && !sender.func_70003_b(4, "xc")) throw new CommandException("Only a level-4 server operator may control Earth raster sources or pregeneration", new Object[0]);
        // Only reports the expected source path and whether its manifest file exists; nothing is
        // read or verified here.
        if(args.length==2&&"source".equalsIgnoreCase(args[0])&&"status".equalsIgnoreCase(args[1])){final File source=new File(XFEarthPregenerator.sourceRoot(),"earth2000");msg(sender,"Earth source directory: "+source.getAbsolutePath());msg(sender,"Manifest present: "+new File(source,"xenoearth-source.json").isFile());return;}
        // Any verification failure, whatever its cause, becomes a CommandException that carries
        // the underlying message.
        if(args.length==3&&"source".equalsIgnoreCase(args[0])&&"verify".equalsIgnoreCase(args[1])&&"earth2000".equalsIgnoreCase(args[2])){final File source=new File(XFEarthPregenerator.sourceRoot(),"earth2000");try{final XFEarthSourceManifest manifest=XFEarthSourceVerifier.verify(source);msg(sender,"Verified "+manifest.profile+" external source: "+manifest.width+"x"+manifest.height+", SHA-256 manifest "+XFEarthSourceVerifier.manifestHash(source));return;}catch(Exception e){throw new CommandException("Source verification failed: "+e.getMessage(),new Object[0]);}}
        // No active pregenerator is reported as idle, because a resumable state may still exist on
        // disk.
        if(args.length==2&&"pregen".equalsIgnoreCase(args[0])&&"status".equalsIgnoreCase(args[1])){final XFEarthPregenerator active=XFEarthPregenerator.current();msg(sender,"Earth pregenerator: "+(active==null?"idle (a resumable state may exist on disk)":active.status()));return;}
        // "start earth2000" and "resume earth2000" take the same path and always call start, even
        // if a run is already active.
        if(args.length==3&&"pregen".equalsIgnoreCase(args[0])&&("start".equalsIgnoreCase(args[1])||"resume".equalsIgnoreCase(args[1]))&&"earth2000".equalsIgnoreCase(args[2])){start(sender,world,root);return;}
        // Plain "resume" resumes an active run in place and starts a new one only when none is
        // active.
        if(args.length==2&&"pregen".equalsIgnoreCase(args[0])&&"resume".equalsIgnoreCase(args[1])){final XFEarthPregenerator active=XFEarthPregenerator.current();if(active!=null){active.resume();msg(sender,"Earth pregeneration resumed");} else start(sender,world,root);return;}
        // Pausing only asks the run to stop at a chunk boundary; the message does not mean it has
        // already stopped.
        if(args.length==2&&"pregen".equalsIgnoreCase(args[0])&&"pause".equalsIgnoreCase(args[1])){final XFEarthPregenerator active=XFEarthPregenerator.current();if(active==null)throw new CommandException("No active Earth pregeneration",new Object[0]);active.pause();msg(sender,"Earth pregeneration will pause at a safe chunk boundary");return;}
        // Cancelling keeps the partial output directory, as the message tells the sender.
        if(args.length==2&&"pregen".equalsIgnoreCase(args[0])&&"cancel".equalsIgnoreCase(args[1])){final XFEarthPregenerator active=XFEarthPregenerator.current();if(active==null)throw new CommandException("No active Earth pregeneration",new Object[0]);active.cancel();msg(sender,"Earth pregeneration cancelled; the XF-owned partial directory was retained for inspection/resume");return;}
        if(args.length==1&&"packs".equalsIgnoreCase(args[0])){
            // Incompatible packs are still listed, with the mods they lack.
            final List<XFEarthMapPack> packs=new XFEarthMapRepository(new File(".")).discover();msg(sender,"Available Earth map packs: "+packs.size());for(XFEarthMapPack p:packs)msg(sender,p.manifest.id+" "+p.manifest.version+" ["+p.source.getProvider()+"] "+(p.isCompatible()?"compatible":"missing mods "+p.missingMods()));
        } else if(args.length==2&&"verify".equalsIgnoreCase(args[0])){
            // The pack is materialized before its archive is checked against the SHA-256 recorded
            // for it; an unknown id fails before any of this work.
            final XFEarthMapRepository repo=new XFEarthMapRepository(new File("."));final XFEarthMapPack pack=repo.find(args[1]);if(pack==null)throw new CommandException("Unknown or unavailable Earth pack: "+args[1],new Object[0]);try{XFEarthMapVerifier.verify(repo.materialize(pack),pack.archiveSha256);msg(sender,"Verified "+pack.manifest.id+" archive SHA-256 "+pack.archiveSha256);}catch(Exception e){throw new CommandException("Verification failed: "+e.getMessage(),new Object[0]);}
        } else if(args.length==1&&"status".equalsIgnoreCase(args[0])){
            // Profile path is reported even when no profile file exists.
            msg(sender,"Earth world type registered: "+XFEarthRegistry.isRegistered());msg(sender,"Current overworld terrain type: "+world.func_72912_H().func_76067_t().func_77127_a());msg(sender,"Profile path: "+XFEarthProfileLoader.path(root));
            if(profile!=null){msg(sender,"Profile name: "+profile.getProfile());msg(sender,"Effective scale: "+profile.getEffectiveScale());msg(sender,"Block bounds: "+profile.getBounds().blockString());msg(sender,"Chunk bounds: "+profile.getBounds().chunkString());msg(sender,"Sea level: "+profile.getSeaLevel());}
            // "Correctly adopted" needs three things at once: an Earth world type is registered,
            // it is the overworld's current type, and a profile loaded.
            msg(sender,"Missing chunk policy: "+XFConfig.earthMissingChunkPolicy);msg(sender,"Boundary mode: "+XFConfig.earthBoundaryMode);msg(sender,"Correctly adopted: "+(XFEarthRegistry.get()!=null&&world.func_72912_H().func_76067_t()==XFEarthRegistry.get()&&profile!=null));
        } else if(args.length==3&&"check".equalsIgnoreCase(args[0])){
            // The region file name comes from converting each chunk coordinate to its region
            // coordinate, giving r.<regionX>.<regionZ>.mca under root/region.
            final int cx=CommandBase.func_71526_a(sender,args[1]);final int cz=CommandBase.func_71526_a(sender,args[2]);final boolean inside=profile!=null&&profile.getBounds().containsChunk(cx,cz);final File region=new File(new File(root,"region"),"r."+XFEarthBounds.chunkToRegion(cx)+"."+XFEarthBounds.chunkToRegion(cz)+".mca");
            // An existing region file shows only that some chunk in that region was saved, as the
            // message itself warns.
            msg(sender,"Inside profile bounds: "+inside);msg(sender,"Region file exists: "+region.isFile()+" (this does not prove that the specific chunk exists)");
        } else throw new WrongUsageException(USAGE,new Object[0]);
    }

    /**
     * The target is an "earth2000" directory next to the current world directory; the reported
     * working directory is that target's name with ".xfearth-generating" appended, in the same
     * parent.
     */
    private static void start(final ICommandSender sender,final WorldServer world,final File current){
        final File source=new File(XFEarthPregenerator.sourceRoot(),"earth2000");final File target=new File(current.getParentFile(),"earth2000");try{XFEarthPregenerator.start(world,source,target);msg(sender,"Earth pregeneration started in "+new File(target.getParentFile(),target.getName()+".xfearth-generating")+"; final world will be "+target);}catch(Exception e){throw new CommandException("Cannot start Earth pregeneration: "+e.getMessage(),new Object[0]);}
    }

    /**
     * Ids come back in the order discover returns the packs.
     */
    public static String[] getPackIds() {
        final List<XFEarthMapPack> packs=new XFEarthMapRepository(new File(".")).discover();final String[] ids=new String[packs.size()];for(int i=0;i<packs.size();i++)ids[i]=packs.get(i).manifest.id;return ids;
    }

    /**
     * Every reply is sent to the issuing sender only, as a plain text chat component.
     */
    private static void msg(final ICommandSender sender, final String text) {
        sender.func_145747_a(new ChatComponentText(text));
    }
}
