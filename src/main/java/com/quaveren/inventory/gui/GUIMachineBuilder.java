/*
 * Client screen for a builder depot, with four tabs: overview, build plan, materials and queue.
 * When the player's tick counter is a multiple of 20 it asks the server for a depot snapshot,
 * keyed by dimension and depot position, and reads the reply through
 * BuilderDepotSnapshotPacket.get to draw status and enable buttons. The build tab edits a plan
 * made of origin fields, rotation and mirror; while dirty, library plans are resent with
 * BuilderPlanPacket until the snapshot echoes the same values. Library schematics are fetched by
 * id into a client cache, while imported schematics are sent whole on start. Buttons are rebuilt
 * after each click and each poll, so their enabled state follows the latest snapshot and
 * selection.
 */
package com.quaveren.inventory.gui;

import com.quaveren.builder.BuilderMaterialRequirements;
import com.quaveren.inventory.container.ContainerMachineBuilder;
import com.quaveren.packet.PacketDispatcher;
import com.quaveren.packet.builder.BuilderActionPacket;
import com.quaveren.packet.builder.BuilderDepotRequestPacket;
import com.quaveren.packet.builder.BuilderDepotSnapshotPacket;
import com.quaveren.packet.builder.BuilderLibraryPacket;
import com.quaveren.packet.builder.BuilderPlanPacket;
import com.quaveren.packet.builder.BuilderSchematicDataChunkPacket;
import com.quaveren.packet.builder.BuilderSchematicDataRequestPacket;
import com.quaveren.packet.builder.BuilderSchematicPacket;
import com.quaveren.schematic.Schematic;
import com.quaveren.tileentity.machine.TileEntityMachineBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GUIMachineBuilder extends GuiContainer {
    /**
     * Button ids. Tabs take 100 to 103 and are checked before the switch, and queue rows take 300
     * and up through the switch's default branch, so new ids must stay outside both ranges.
     */
    private static final int TAB_FIRST = 100, SELECT = 10, ROTATE = 11, MIRROR = 12, PREVIEW = 13, CLEAR = 14, VALIDATE = 15,
        START = 16, DEPOT_POS = 17, XM = 30, XP = 31, YM = 32, YP = 33, ZM = 34, ZP = 35, RECALL = 20,
        PAUSE = 21, RESUME = 22, CANCEL = 23;
    /**
     * Its coordinates identify this depot in every snapshot lookup and packet, and its preview
     * fields are written here for the world preview.
     */
    private final TileEntityMachineBuilder depot;
    private final ContainerMachineBuilder container;
    /**
     * page selects the tab (0 to 3). rotation counts quarter turns and is kept in 0 to 3 by the
     * mask in the ROTATE case. The three fields hold raw origin text, parsed on demand by num.
     */
    private int page, rotation; private boolean mirror; private GuiTextField fx, fy, fz;
    /**
     * validation holds a translation key, not text. START is enabled only while it starts with
     * "gui.builder.validation.valid", and every plan edit resets it to not_run.
     */
    private String message = "", validation = "gui.builder.validation.not_run";
    /**
     * selectedSchematic holds either an imported schematic or the cached data of the selected
     * library entry.
     */
    private Schematic selectedSchematic; private BuilderLibraryPacket.Entry selectedNative;
    /**
     * An empty nativeId means no library plan. dirtyPlan marks local edits that the server has not
     * yet echoed, and previewEnabled follows the server's planPreview flag.
     */
    private String nativeId = ""; private boolean planLoaded, dirtyPlan, previewEnabled;
    /**
     * Plan values last adopted from a snapshot; only lastPlanId is compared, to detect a plan
     * change on the server.
     */
    private int lastPlanX, lastPlanY, lastPlanZ, lastPlanRotation; private boolean lastPlanMirror;
    private String lastPlanId = "";
    /**
     * Translated rows drawn on the materials tab, filled by cacheMaterials and cleared when a
     * library schematic is chosen.
     */
    private final List<String> materialLines = new ArrayList<String>();

    public GUIMachineBuilder(InventoryPlayer player, TileEntityMachineBuilder depot) {
        super(new ContainerMachineBuilder(player, depot));
        // The superclass stores the container as its base type, so it is cast back to reach
        // setMaterialsVisible.
        this.container = (ContainerMachineBuilder) this.field_147002_h;
        this.depot = depot;
        this.field_146999_f = 370;
        this.field_147000_g = 226;
    }

    @Override
    public void func_73866_w_() {
        // Runs on open and again on resize. The text fields are created only once, so typed text
        // survives a resize and is only moved.
        super.func_73866_w_(); Keyboard.enableRepeatEvents(true);
        if (this.fx == null) {
            // The default origin is the depot offset by +2 on x and z at the same y, e.g. a depot
            // at (100,64,-20) gives (102,64,-18).
            this.fx = field(96, this.depot.field_145851_c + 2);
            this.fy = field(118, this.depot.field_145848_d);
            this.fz = field(140, this.depot.field_145849_e + 2);
        } else {
            repositionFields();
        }
        // Requests a snapshot at once instead of waiting for the next 20-tick poll.
        rebuildButtons(); request();
    }

    /**
     * All three fields share x at panel left + 235 with width 68; only y differs.
     */
    private GuiTextField field(int y, int value) {
        GuiTextField f = new GuiTextField(this.field_146289_q, this.field_147003_i + 235, this.field_147009_r + y, 68, 18);
        f.func_146180_a(String.valueOf(value));
        return f;
    }

    private void repositionFields() {
        this.fx.field_146209_f = this.fy.field_146209_f = this.fz.field_146209_f = this.field_147003_i + 235;
        this.fx.field_146210_g = this.field_147009_r + 96;
        this.fy.field_146210_g = this.field_147009_r + 118;
        this.fz.field_146210_g = this.field_147009_r + 140;
    }

    private String tr(String key, Object... args) {
        return I18n.func_135052_a(key, args);
    }

    /**
     * The reply is cached per dimension and position and read back by snapshot().
     */
    private void request() { PacketDispatcher.wrapper.sendToServer(new BuilderDepotRequestPacket(this.field_146297_k.field_71439_g.field_71093_bK, this.depot.field_145851_c, this.depot.field_145848_d, this.depot.field_145849_e)); }

    @Override
    public void func_146281_b() { Keyboard.enableRepeatEvents(false); super.func_146281_b(); }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        // Cursor blink only matters on the build tab, the only tab that draws the fields.
        if (this.page == 1) { this.fx.func_146178_a(); this.fy.func_146178_a(); this.fz.func_146178_a(); }
        applyPlan();
        // While dirty, the plan is resent every 10 ticks until applyPlan sees the snapshot match
        // and clears the flag.
        if (this.dirtyPlan && this.field_146297_k.field_71439_g.field_70173_aa % 10 == 0) sendPlan(this.previewEnabled);
        if (this.field_146297_k.field_71439_g.field_70173_aa % 20 == 0) { request(); rebuildButtons(); }
    }

    /**
     * Reconciles local plan state with the latest snapshot and, for a library plan, loads its
     * schematic data into the selection and preview.
     */
    private void applyPlan() {
        BuilderDepotSnapshotPacket s = snapshot();
        if (s == null) return;
        // On the first snapshot, or when the server's plan id changes, the server's plan is
        // adopted whole, including its validation result.
        if (!this.planLoaded || !this.lastPlanId.equals(s.planId)) {
            this.planLoaded = true; this.nativeId = s.planId; this.lastPlanId = s.planId;
            applyCoordinates(s); this.validation = s.planValidation;
        } else if (this.dirtyPlan && matches(s)) { this.dirtyPlan = false; applyCoordinates(s); }
        this.previewEnabled = s.planPreview;
        if (!this.nativeId.isEmpty()) {
            // The library entry is looked up by id, so a plan started elsewhere still shows its
            // name and size.
            for (BuilderLibraryPacket.Entry e : BuilderLibraryPacket.getClientEntries()) if (this.nativeId.equals(e.id)) { this.selectedNative = e; break; }
            Schematic cached = BuilderSchematicDataChunkPacket.ClientCache.get(this.nativeId);
            if (cached != null) {
                // Cached data is shown in the world only while the server's preview flag is on;
                // the early return skips the data request below.
                this.selectedSchematic = cached; this.depot.preview = s.planPreview ? cached : null;
                if (s.planPreview) { this.depot.previewX = s.planX; this.depot.previewY = s.planY; this.depot.previewZ = s.planZ; this.depot.previewRotation = s.planRotation; this.depot.previewMirrored = s.planMirror; }
                return;
            }
            if (s.planPreview) this.message = tr("gui.builder.preview.loading");
            // Until the cache holds the data, the request is repeated whenever the player's tick
            // count is a multiple of 40.
            if (this.field_146297_k.field_71439_g.field_70173_aa % 40 == 0) PacketDispatcher.wrapper.sendToServer(new BuilderSchematicDataRequestPacket(this.field_146297_k.field_71439_g.field_71093_bK, this.depot.field_145851_c, this.depot.field_145848_d, this.depot.field_145849_e, this.nativeId));
        }
    }

    private void applyCoordinates(BuilderDepotSnapshotPacket s) {
        // A focused field is left alone so that a snapshot does not overwrite text being typed.
        if (!this.fx.func_146206_l()) this.fx.func_146180_a(String.valueOf(s.planX));
        if (!this.fy.func_146206_l()) this.fy.func_146180_a(String.valueOf(s.planY));
        if (!this.fz.func_146206_l()) this.fz.func_146180_a(String.valueOf(s.planZ));
        this.rotation = s.planRotation; this.mirror = s.planMirror;
        this.lastPlanX = s.planX; this.lastPlanY = s.planY; this.lastPlanZ = s.planZ; this.lastPlanRotation = s.planRotation; this.lastPlanMirror = s.planMirror;
    }
    /**
     * Compares the snapshot with the current fields; unparsable text counts as a mismatch, which
     * keeps the plan dirty.
     */
    private boolean matches(BuilderDepotSnapshotPacket s) { try { return s.planX == num(this.fx) && s.planY == num(this.fy) && s.planZ == num(this.fz) && s.planRotation == this.rotation && s.planMirror == this.mirror; } catch (Exception e) { return false; } }
    /**
     * Only library plans are sent, tagged "native"; with no library id this returns silently.
     * Unparsable coordinates show an error instead of sending.
     */
    private void sendPlan(boolean preview) { if (this.nativeId.isEmpty()) return; try { PacketDispatcher.wrapper.sendToServer(new BuilderPlanPacket(this.depot, "native", this.nativeId, num(this.fx), num(this.fy), num(this.fz), this.rotation, this.mirror, preview)); } catch (Exception e) { this.message = tr("gui.builder.validation.coordinates"); } }

    private void rebuildButtons() {
        this.field_146292_n.clear();
        // Four tabs 84 wide on an 88 pitch, at x offsets 8, 96, 184 and 272.
        for (int i = 0; i < 4; i++) this.field_146292_n.add(new GuiButton(TAB_FIRST + i, this.field_147003_i + 8 + i * 88, this.field_147009_r + 7, 84, 20, tr("gui.builder.tab." + i)));
        // Material slots in the container are shown only on the materials tab.
        this.container.setMaterialsVisible(this.page == 2);
        BuilderDepotSnapshotPacket s = snapshot();
        if (this.page == 0) {
            // Recall needs an assigned builder, pause needs a job that is not paused (total > 0),
            // resume needs state PAUSED, and cancel needs any job.
            add(RECALL,10,180,76,"gui.builder.recall",s!=null&&!s.builderId.isEmpty()); add(PAUSE,90,180,70,"gui.builder.pause",s!=null&&s.total>0&&!"PAUSED".equals(s.state)); add(RESUME,164,180,70,"gui.builder.resume",s!=null&&"PAUSED".equals(s.state)); add(CANCEL,238,180,92,"gui.builder.cancel",s!=null&&s.total>0);
        } else if (this.page==1) {
            // Rotate, mirror and validate need a selection, and preview also accepts a bare
            // library id. Start additionally needs the last validation to have passed.
            add(SELECT,10,50,142,"gui.builder.select",true); add(DEPOT_POS,225,50,135,"gui.builder.use_depot_position",true); addRaw(XM,307,96,25,"-1"); addRaw(XP,335,96,25,"+1"); addRaw(YM,307,118,25,"-1"); addRaw(YP,335,118,25,"+1"); addRaw(ZM,307,140,25,"-1"); addRaw(ZP,335,140,25,"+1"); add(ROTATE,235,164,65,"gui.builder.rotate",this.selectedSchematic!=null||this.selectedNative!=null); add(MIRROR,304,164,56,"gui.builder.mirror",this.selectedSchematic!=null||this.selectedNative!=null); add(PREVIEW,10,190,70,"gui.builder.preview",this.selectedSchematic!=null||!this.nativeId.isEmpty()); add(CLEAR,84,190,82,"gui.builder.clear_preview",this.depot.preview!=null); add(VALIDATE,170,190,70,"gui.builder.validate",this.selectedSchematic!=null||this.selectedNative!=null); add(START,244,190,116,"gui.builder.start",(this.selectedSchematic!=null||this.selectedNative!=null)&&this.validation.startsWith("gui.builder.validation.valid"));
        } else if (this.page==3&&s!=null) for (int i=0;i<s.queue.size()&&i<6;i++) { int y=82+i*22; add(300+i*3,225,y,42,"gui.builder.up",i>0); add(301+i*3,271,y,42,"gui.builder.down",i+1<s.queue.size()); add(302+i*3,317,y,43,"gui.builder.remove",true); }
    }
    /**
     * Plain-label, 18-high button that is always enabled, used for the ±1 coordinate steps.
     */
    private void addRaw(int id,int x,int y,int w,String label){this.field_146292_n.add(new GuiButton(id,this.field_147003_i+x,this.field_147009_r+y,w,18,label));}
    /**
     * Translated, 20-high button whose enabled flag is set from the given condition.
     */
    private void add(int id,int x,int y,int w,String key,boolean enabled){GuiButton b=new GuiButton(id,this.field_147003_i+x,this.field_147009_r+y,w,20,tr(key));b.field_146124_l=enabled;this.field_146292_n.add(b);}

    @Override
    protected void func_146284_a(GuiButton button) {
        // Disabled buttons are ignored even if clicked.
        if(!button.field_146124_l)return;
        // Switching to the materials tab recomputes the requirement lines against current depot
        // contents.
        if(button.field_146127_k>=TAB_FIRST&&button.field_146127_k<TAB_FIRST+4){this.page=button.field_146127_k-TAB_FIRST;if(this.page==2)cacheMaterials();rebuildButtons();return;}
        // queue buttons use ids 300 + row * 3 + (0 up, 1 down, 2 remove)
        switch(button.field_146127_k){case SELECT:this.field_146297_k.func_147108_a(new GUIBuilderSchematicSelection(this));return;case ROTATE:this.rotation=(this.rotation+1)&3;this.dirtyPlan=true;this.validation="gui.builder.validation.not_run";break;case MIRROR:this.mirror=!this.mirror;this.dirtyPlan=true;this.validation="gui.builder.validation.not_run";break;case PREVIEW:preview();break;case CLEAR:this.depot.preview=null;this.previewEnabled=false;sendPlan(false);this.message=tr("gui.builder.preview.cleared");break;case VALIDATE:this.validation=validateClient();this.message=tr(this.validation);break;case START:start();break;case DEPOT_POS:setCoordinates(this.depot.field_145851_c+2,this.depot.field_145848_d,this.depot.field_145849_e+2);this.message=tr("gui.builder.preview.moved");break;case RECALL:action(BuilderActionPacket.RECALL);break;case PAUSE:action(BuilderActionPacket.PAUSE);break;case RESUME:action(BuilderActionPacket.RESUME);break;case CANCEL:action(BuilderActionPacket.CANCEL);break;case XM:adjust(this.fx,-1);break;case XP:adjust(this.fx,1);break;case YM:adjust(this.fy,-1);break;case YP:adjust(this.fy,1);break;case ZM:adjust(this.fz,-1);break;case ZP:adjust(this.fz,1);break;default:if(button.field_146127_k>=300){int i=(button.field_146127_k-300)/3,op=(button.field_146127_k-300)%3;indexed(op==0?BuilderActionPacket.UP:op==1?BuilderActionPacket.DOWN:BuilderActionPacket.REMOVE,i);}}
        // Every handled click refreshes buttons and requests a fresh snapshot.
        rebuildButtons();request();
    }
    public BuilderLibraryPacket.Entry getNativeSelection(){return this.selectedNative;}
    /**
     * Returns the schematic only without a library entry, since selectedSchematic also holds
     * cached library data.
     */
    public Schematic getImportedSelection(){return this.selectedNative==null?this.selectedSchematic:null;}
    public int getDepotX(){return this.depot.field_145851_c;} public int getDepotY(){return this.depot.field_145848_d;} public int getDepotZ(){return this.depot.field_145849_e;}
    /**
     * Clearing the library id makes start send this schematic whole; its materials are computable
     * at once because its data is local.
     */
    public void selectImportedSchematic(Schematic s){this.selectedNative=null;this.nativeId="";this.selectedSchematic=s;this.validation="gui.builder.validation.not_run";cacheMaterials();rebuildButtons();}
    /**
     * Data comes from the cache if present, else stays null until applyPlan finds it after the
     * request. The plan is sent without preview, and materials are cleared because the data may
     * not be loaded.
     */
    public void selectNativeSchematic(BuilderLibraryPacket.Entry e){this.selectedNative=e;this.nativeId=e.id;this.selectedSchematic=BuilderSchematicDataChunkPacket.ClientCache.get(e.id);PacketDispatcher.wrapper.sendToServer(new BuilderSchematicDataRequestPacket(this.field_146297_k.field_71439_g.field_71093_bK,this.depot.field_145851_c,this.depot.field_145848_d,this.depot.field_145849_e,e.id));sendPlan(false);this.validation="gui.builder.validation.not_run";this.materialLines.clear();rebuildButtons();}

    @Override
    protected void func_146976_a(float partial,int mx,int my){GL11.glDisable(GL11.GL_LIGHTING);func_73734_a(this.field_147003_i,this.field_147009_r,this.field_147003_i+this.field_146999_f,this.field_147009_r+this.field_147000_g,0xff18222d);func_73734_a(this.field_147003_i+6,this.field_147009_r+32,this.field_147003_i+this.field_146999_f-6,this.field_147009_r+this.field_147000_g-6,0xff263746);if(this.page==2)func_73734_a(this.field_147003_i+10,this.field_147009_r+69,this.field_147003_i+176,this.field_147009_r+216,0xff8b8b8b);}
    @Override
    protected void func_146979_b(int mx,int my){BuilderDepotSnapshotPacket s=snapshot();title("gui.builder.depot",42);if(this.page==0)overview(s);else if(this.page==1)build();else if(this.page==2)materials();else queue(s);if(!this.message.isEmpty())this.field_146289_q.func_78279_b(this.message,10,211,350,0xffdddd77);}
    /**
     * Null until the first reply for this depot arrives.
     */
    private BuilderDepotSnapshotPacket snapshot(){return BuilderDepotSnapshotPacket.get(this.field_146297_k.field_71439_g.field_71093_bK,this.depot.field_145851_c,this.depot.field_145848_d,this.depot.field_145849_e);}
    /**
     * Percent uses long arithmetic so large counts cannot overflow, e.g. 37 of 120 → 30%, bar
     * width 338*30/100 = 101. Server detail text takes precedence over the blocked position.
     */
    private void overview(BuilderDepotSnapshotPacket s){if(s==null){line(tr("gui.builder.loading"),58);return;}line(tr("gui.builder.builder",empty(s.builderName)),58);line(tr("gui.builder.faction",empty(s.faction)),72);line(tr("gui.builder.city",empty(s.city)),86);line(tr("gui.builder.status",state(s.state)),100);line(tr("gui.builder.current",empty(s.schematic)),114);int p=s.total<=0?0:(int)(100L*s.progress/s.total);line(tr("gui.builder.progress",s.progress,s.total,p),128);func_73734_a(10,144,350,158,0xff111111);func_73734_a(11,145,11+338*p/100,157,0xff55aa66);if(s.detail!=null&&!s.detail.isEmpty())this.field_146289_q.func_78279_b(s.detail,10,164,350,0xffdddd77);else if(s.blocked)line(tr("gui.builder.blocked",s.bx,s.by,s.bz),164);}
    /**
     * The displayed name and size prefer the library entry over schematic data.
     */
    private void build(){line(tr("gui.builder.workflow.select"),76);line(tr("gui.builder.selected",this.selectedNative!=null?this.selectedNative.name:(this.selectedSchematic==null?tr("gui.builder.none"):this.selectedSchematic.name)),62,76);line(tr("gui.builder.workflow.position"),86);line(tr("gui.builder.world_x"),175,100);line(tr("gui.builder.world_y"),175,122);line(tr("gui.builder.world_z"),175,144);if(this.selectedNative!=null)line(tr("gui.builder.dimensions",this.selectedNative.width,this.selectedNative.height,this.selectedNative.length),62,90);else if(this.selectedSchematic!=null)line(tr("gui.builder.dimensions",this.selectedSchematic.width,this.selectedSchematic.height,this.selectedSchematic.length),62,90);line(tr("gui.builder.rotation",this.rotation*90),62,108);line(tr("gui.builder.mirror_state",this.mirror?tr("gui.builder.yes"):tr("gui.builder.no")),62,122);coordinateStatus();line(tr("gui.builder.validation",tr(this.validation)),170,76);}
    /**
     * Straight-line distance to the depot, truncated, e.g. offset (3,4,0) → 5; over 4096 a warning
     * is added. If any field fails to parse, nothing in this block is drawn.
     */
    private void coordinateStatus(){try{int x=num(this.fx),y=num(this.fy),z=num(this.fz);long dx=(long)x-this.depot.field_145851_c,dy=(long)y-this.depot.field_145848_d,dz=(long)z-this.depot.field_145849_e;long d=(long)Math.sqrt(dx*dx+dy*dy+dz*dz);line(tr("gui.builder.schematic_origin",x,y,z),10,138);line(tr("gui.builder.depot_position",this.depot.field_145851_c,this.depot.field_145848_d,this.depot.field_145849_e),10,152);line(tr("gui.builder.distance",d),10,166);if(d>4096)line(tr("gui.builder.distance.warning"),170,180);}catch(Exception e){}}
    /**
     * Rows are 20 pixels apart from y 66, and the loop stops once y passes 200, so at most seven
     * rows are drawn.
     */
    private void materials(){line(tr("gui.builder.materials.depot"),50);line(tr("gui.builder.materials.player"),122);line(tr("gui.builder.materials.required"),190,50);int y=66;for(String s:this.materialLines){this.field_146289_q.func_78279_b(s,190,y,168,0xffffff);y+=20;if(y>200)break;}if(this.materialLines.isEmpty())line(tr("gui.builder.materials.empty"),190,68);}
    /**
     * Lists the first six queued entries numbered from 1, aligned with the row buttons.
     */
    private void queue(BuilderDepotSnapshotPacket s){if(s==null){line(tr("gui.builder.loading"),58);return;}line(tr("gui.builder.queue.active"),54);line(empty(s.schematic)+" | "+state(s.state)+" | "+s.progress+"/"+s.total,68);line(tr("gui.builder.queue.queued"),90);int y=88;for(int i=0;i<s.queue.size()&&i<6;i++){line((i+1)+". "+s.queue.get(i),10,y+7);y+=22;}}
    private void cacheMaterials() {
        this.materialLines.clear();
        if (this.selectedSchematic == null) return;
        BuilderMaterialRequirements r = BuilderMaterialRequirements.calculate(this.selectedSchematic);
        ItemStack[] stored = new ItemStack[27];
        // Counts depot slots 1 to 27; slot 0 is not included in the stored materials.
        for (int i = 0; i < 27; i++) stored[i] = this.depot.func_70301_a(i + 1);
        BuilderDepotSnapshotPacket snapshot = snapshot();
        // Builder-carried items come from the snapshot, or an empty array before one arrives.
        ItemStack[] carried = snapshot == null ? new ItemStack[0] : snapshot.builderInventory.toArray(new ItemStack[snapshot.builderInventory.size()]);
        for (Map.Entry<BuilderMaterialRequirements.Key, Integer> e : r.totals.entrySet()) {
            int depotCount = BuilderMaterialRequirements.count(stored, e.getKey());
            int builderCount = BuilderMaterialRequirements.count(carried, e.getKey());
            // Shortfall floored at zero, e.g. need 64 with 40 stored and 10 carried → 14 missing;
            // with 80 on hand → 0.
            int missing = Math.max(0, e.getValue() - depotCount - builderCount);
            this.materialLines.add(tr("gui.builder.material.line", e.getKey().example.func_82833_r(), e.getValue(), depotCount, builderCount, missing));
        }
        // The heading is added only when some blocks have no supported material.
        if (!r.unsupported.isEmpty()) this.materialLines.add(tr("gui.builder.unsupported.heading"));
        for (BuilderMaterialRequirements.Unsupported u : r.unsupported) this.materialLines.add(tr("gui.builder.unsupported.detail", u.block, u.metadata, u.quantity, u.x, u.y, u.z));
    }
    /**
     * A library plan without data only requests it and waits. Otherwise validation must pass
     * first; the local preview is then set and, for library plans, the preview plan is sent.
     */
    private void preview(){if(this.selectedSchematic==null&&!this.nativeId.isEmpty()){this.message=tr("gui.builder.preview.loading");PacketDispatcher.wrapper.sendToServer(new BuilderSchematicDataRequestPacket(this.field_146297_k.field_71439_g.field_71093_bK,this.depot.field_145851_c,this.depot.field_145848_d,this.depot.field_145849_e,this.nativeId));return;}String v=validateClient();this.validation=v;if(!v.startsWith("gui.builder.validation.valid")){this.message=tr(v);return;}this.previewEnabled=true;this.depot.preview=this.selectedSchematic;this.depot.previewX=num(this.fx);this.depot.previewY=num(this.fy);this.depot.previewZ=num(this.fz);this.depot.previewRotation=this.rotation;this.depot.previewMirrored=this.mirror;sendPlan(true);this.message=tr("gui.builder.preview.enabled");}
    /**
     * Rejects |x| or |z| above 30,000,000 (long casts keep abs of the int minimum positive) and
     * origins where y + height exceeds the world's height limit, e.g. limit 256 with height 20: y
     * 240 fails and y 236 passes. With only a library id, height counts as 0.
     */
    private String validateClient(){if(this.selectedSchematic==null&&this.selectedNative==null&&this.nativeId.isEmpty())return "gui.builder.validation.no_schematic";try{int x=num(this.fx),y=num(this.fy),z=num(this.fz);if(Math.abs((long)x)>30000000||Math.abs((long)z)>30000000)return "gui.builder.validation.coordinates";int h=this.selectedSchematic!=null?this.selectedSchematic.height:(this.selectedNative!=null?this.selectedNative.height:0);if(y<0||(long)y+h>this.field_146297_k.field_71441_e.func_72800_K())return "gui.builder.error.world_height";return "gui.builder.validation.valid";}catch(Exception e){return "gui.builder.validation.coordinates";}}
    /**
     * An imported schematic is sent whole. A library schematic is sent as its current plan
     * followed by a START action, with the id taken from nativeId when no entry is selected.
     */
    private void start(){String v=validateClient();this.validation=v;if(!v.startsWith("gui.builder.validation.valid")){this.message=tr(v);return;}if(this.selectedNative==null&&this.nativeId.isEmpty())PacketDispatcher.wrapper.sendToServer(new BuilderSchematicPacket(this.depot,this.selectedSchematic,num(this.fx),num(this.fy),num(this.fz),this.rotation,this.mirror));else{sendPlan(this.previewEnabled);BuilderActionPacket p=new BuilderActionPacket(this.depot,BuilderActionPacket.START);p.a=num(this.fx);p.b=num(this.fy);p.c=num(this.fz);p.rotation=this.rotation;p.mirror=this.mirror;p.schematic=this.selectedNative==null?this.nativeId:this.selectedNative.id;PacketDispatcher.wrapper.sendToServer(p);}this.message=tr("gui.builder.request.sent");}
    /**
     * Throws NumberFormatException on empty or non-numeric text; callers catch it or have already
     * validated.
     */
    private int num(GuiTextField f){return Integer.parseInt(f.func_146179_b());}
    private void action(int type){PacketDispatcher.wrapper.sendToServer(new BuilderActionPacket(this.depot,type));}
    /**
     * The queue row index travels in field a.
     */
    private void indexed(int type,int index){BuilderActionPacket p=new BuilderActionPacket(this.depot,type);p.a=index;PacketDispatcher.wrapper.sendToServer(p);}
    /**
     * Null or empty text shows the "none" string, and a null state is shown as IDLE.
     */
    private void title(String k,int y){line(tr(k),10,y);} private void line(String s,int y){line(s,10,y);} private void line(String s,int x,int y){this.field_146289_q.func_78276_b(s,x,y,0xffffff);} private String empty(String s){return s!=null&&!s.isEmpty()?s:tr("gui.builder.none");} private String state(String s){return tr("builder.state."+(s==null?"IDLE":s));}
    /**
     * The coordinate fields are drawn only on the build tab.
     */
    @Override public void func_73863_a(int mx,int my,float partial){super.func_73863_a(mx,my,partial);if(this.page==1){this.fx.func_146194_f();this.fy.func_146194_f();this.fz.func_146194_f();}}

    /**
     * Marks the plan dirty so that a library plan is resent with the new origin.
     */
    private void setCoordinates(int x, int y, int z) {
        this.fx.func_146180_a(String.valueOf(x));
        this.fy.func_146180_a(String.valueOf(y));
        this.fz.func_146180_a(String.valueOf(z));
        this.dirtyPlan = true;
        this.validation = "gui.builder.validation.not_run";
    }

    /**
     * Steps a field by delta, e.g. "102" with -1 → "101"; text that does not parse is left
     * unchanged and an error shown.
     */
    private void adjust(GuiTextField f, int delta) {
        try {
            f.func_146180_a(String.valueOf(num(f) + delta));
            this.dirtyPlan = true;
            this.validation = "gui.builder.validation.not_run";
        } catch (Exception e) {
            this.message = tr("gui.builder.validation.coordinates");
        }
    }

    /**
     * Clicks reach the fields, for focus, only on the build tab.
     */
    @Override protected void func_73864_a(int mx,int my,int button){super.func_73864_a(mx,my,button);if(this.page==1){this.fx.func_146192_a(mx,my,button);this.fy.func_146192_a(mx,my,button);this.fz.func_146192_a(mx,my,button);}}
    /**
     * The first field that accepts the key marks the plan dirty and voids validation; other keys
     * fall through to the container, which handles closing.
     */
    @Override protected void func_73869_a(char c,int key){if(this.page==1&&(this.fx.func_146201_a(c,key)||this.fy.func_146201_a(c,key)||this.fz.func_146201_a(c,key))){this.validation="gui.builder.validation.not_run";this.dirtyPlan=true;rebuildButtons();}else super.func_73869_a(c,key);}
}
