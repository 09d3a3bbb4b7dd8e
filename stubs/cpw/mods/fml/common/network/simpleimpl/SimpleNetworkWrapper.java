// Stand-in for FML's SimpleNetworkWrapper: one process, so each message is encoded with toBytes
// into a ByteBuf, queued, and decoded into a fresh instance on the other side when the launcher
// ticks; a handler's reply goes back the same way.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class SimpleNetworkWrapper {
    private static final ArrayDeque<Runnable> QUEUE = new ArrayDeque<Runnable>();
    private final Map<Class<?>, IMessageHandler<IMessage, IMessage>> handlers = new HashMap<Class<?>, IMessageHandler<IMessage, IMessage>>();
    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        try {
            // The discriminator and side are ignored here, unlike FML; one handler per message
            // class serves both sides, and a later registration replaces it.
            handlers.put(message, (IMessageHandler<IMessage, IMessage>) handler.newInstance());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void sendToServer(IMessage message) {
        // Always the first listed player in this stub, where FML sends over the client's own
        // connection.
        EntityPlayerMP player = (EntityPlayerMP) MinecraftServer.func_71276_C().func_71203_ab().field_72404_b.get(0);
        send(message, new MessageContext(player.field_71135_a, Side.SERVER), null);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        send(message, new MessageContext(null, Side.CLIENT), player);
    }

    private void send(final IMessage message, final MessageContext ctx, final EntityPlayerMP player) {
        final ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        QUEUE.add(new Runnable() {
            public void run() {
                try {
                    IMessage copy = message.getClass().newInstance();
                    copy.fromBytes(buf);
                    IMessage reply = handlers.get(copy.getClass()).onMessage(copy, ctx);
                    if (reply == null) return;
                    if (ctx.side == Side.SERVER) sendTo(reply, ctx.getServerHandler().field_147369_b);
                    else sendToServer(reply);
                } catch (Exception e) {
                    Main.print("[network] " + message.getClass().getSimpleName() + " dropped: " + e);
                }
            }
        });
    }

    /** Delivers every queued message, and the replies they cause. */
    public static void deliver() {
        for (int i = 0; i < 100000 && !QUEUE.isEmpty(); i++) QUEUE.poll().run();
    }
}
