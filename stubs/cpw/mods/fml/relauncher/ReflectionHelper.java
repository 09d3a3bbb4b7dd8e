// Stand-in for FML's ReflectionHelper: reads and writes a (private) field by the first name that exists.
package cpw.mods.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper {
    private static Field field(Class<?> type, String... names) {
        for (String name : names) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // try the next name
            }
        }
        // A plain RuntimeException here, where FML throws its own UnableToFindFieldException.
        throw new RuntimeException("No field " + String.join("/", names) + " in " + type.getName());
    }

    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> type, E instance, String... names) {
        try {
            return (T) field(type, names).get(instance);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T, E> void setPrivateValue(Class<? super T> type, T instance, E value, String... names) {
        try {
            field(type, names).set(instance, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
