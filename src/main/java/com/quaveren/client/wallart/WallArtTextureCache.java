/*
 * Caches wall-art images as client textures keyed by a validated hash, fetching each missing image
 * from the server in numbered pieces. A lookup returns a texture once it is cached; otherwise it
 * sends at most one request per hash while that hash is pending. Arriving pieces are collected per
 * hash until all have come, then joined in index order, decoded and registered. Textures count
 * against a 64 MiB estimate, and the least recently used are released to make room; clearing
 * releases all of them and forgets pending work.
 */
package com.quaveren.client.wallart;

import com.quaveren.packet.PacketDispatcher;
import com.quaveren.packet.wallart.WallArtImageRequestPacket;
import com.quaveren.wallart.WallArtConstants;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.ResourceLocation;

@SideOnly(Side.CLIENT) public final class WallArtTextureCache {
 /**
  * 64 * 1024 * 1024 = 67,108,864 bytes; a largest allowed 640x640 image is estimated at 1,638,400
  * bytes, so about 40 of them fit.
  */
 private static final long BUDGET=64L*1024L*1024L; private static long used;
 private static final class Entry{final ResourceLocation location;final long bytes;Entry(ResourceLocation l,long b){location=l;bytes=b;}}
 private static final class Assembly{final int total,full;final Map<Integer,byte[]> parts=new HashMap<Integer,byte[]>();int count;long received;Assembly(int t,int f){total=t;full=f;}}
 /**
  * Access order is on, so each successful get moves an entry to the end and the iterator's first
  * entry is the least recently used.
  */
 private static final LinkedHashMap<String,Entry> CACHE=new LinkedHashMap<String,Entry>(16,.75f,true);
 private static final Set<String> PENDING=new HashSet<String>(); private static final Map<String,Assembly> ASSEMBLIES=new HashMap<String,Assembly>();
 public static ResourceLocation get(final String hash){if(!WallArtConstants.validHash(hash))return null;final Entry e=CACHE.get(hash);if(e!=null)return e.location;if(PENDING.add(hash))PacketDispatcher.wrapper.sendToServer(new WallArtImageRequestPacket(hash));return null;}
 /**
  * Pieces whose total or full size disagree with the first piece seen for that hash, or that
  * repeat an index, are dropped. Because every stored index lies in 0..total-1 and none repeats,
  * count reaching total means every index is present. For total 3 and full 10, pieces of 4, 4 and
  * 2 bytes are copied in index order into one 10-byte array.
  */
 public static void accept(final String hash,final int index,final int total,final int full,final byte[] bytes){Minecraft.func_71410_x().func_152344_a(new Runnable(){public void run(){if(bytes==null||total<=0||full<0||index<0||index>=total)return;Assembly a=ASSEMBLIES.get(hash);if(a==null){a=new Assembly(total,full);ASSEMBLIES.put(hash,a);}if(a.total!=total||a.full!=full||a.parts.containsKey(index))return;a.parts.put(index,bytes);a.received+=bytes.length;a.count++;if(a.received>a.full){ASSEMBLIES.remove(hash);PENDING.remove(hash);return;}if(a.count==a.total){ASSEMBLIES.remove(hash);PENDING.remove(hash);if(a.received!=a.full)return;byte[] all=new byte[a.full];int o=0;for(int i=0;i<a.total;i++){byte[] part=a.parts.get(i);System.arraycopy(part,0,all,o,part.length);o+=part.length;}upload(hash,all);} }});}
 /**
  * Images wider or taller than 640, undecodable data or any exception leave nothing cached; since
  * the hash is no longer pending, a later get asks the server again.
  */
 private static void upload(String hash,byte[] png){try{BufferedImage image=ImageIO.read(new ByteArrayInputStream(png));if(image==null||image.getWidth()>640||image.getHeight()>640)return;long bytes=(long)image.getWidth()*image.getHeight()*4L;while(used+bytes>BUDGET&&!CACHE.isEmpty()){Map.Entry<String,Entry> old=CACHE.entrySet().iterator().next();Minecraft.func_71410_x().func_110434_K().func_147645_c(old.getValue().location);used-=old.getValue().bytes;CACHE.remove(old.getKey());}DynamicTexture texture=new DynamicTexture(image);ResourceLocation location=Minecraft.func_71410_x().func_110434_K().func_110578_a("wallart/"+hash,texture);CACHE.put(hash,new Entry(location,bytes));used+=bytes;image.flush();}catch(Exception ignored){}}
 /**
  * Resetting used to 0 matches releasing every cached texture, keeping the budget count accurate.
  */
 public static void clear(){for(Entry e:CACHE.values())Minecraft.func_71410_x().func_110434_K().func_147645_c(e.location);CACHE.clear();PENDING.clear();ASSEMBLIES.clear();used=0;}
 private WallArtTextureCache(){}
}
