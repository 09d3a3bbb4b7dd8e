// Stand-in for FML's ByteBufUtils: UTF-8 strings (varint length) and item stacks (registry name,
// count, damage here, where FML writes NBT) on a ByteBuf.
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ByteBufUtils {
    public static void writeUTF8String(ByteBuf buf, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // No length limit in this stub; FML's version rejects a string whose UTF-8 length needs
        // three or more varint bytes.
        for (int n = bytes.length; ; n >>>= 7) {
            if (n < 0x80) { buf.writeByte(n); break; }
            buf.writeByte(n & 0x7F | 0x80);
        }
        buf.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf buf) {
        int n = 0;
        for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) n |= ((b = buf.readUnsignedByte()) & 0x7F) << shift;
        byte[] bytes = new byte[n];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static void writeItemStack(ByteBuf buf, ItemStack stack) {
        writeUTF8String(buf, stack == null ? "" : Item.field_150901_e.func_148750_c(stack.func_77973_b()));
        if (stack != null) buf.writeInt(stack.field_77994_a).writeShort(stack.func_77960_j());
    }

    public static ItemStack readItemStack(ByteBuf buf) {
        String name = readUTF8String(buf);
        return name.isEmpty() ? null : new ItemStack((Item) Item.field_150901_e.func_82594_a(name), buf.readInt(), buf.readShort());
    }
}
