// Stand-in for FML's EventBus: calls each registered object's @SubscribeEvent methods whose
// parameter takes the posted event.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object> listeners = new ArrayList<Object>();

    public void register(Object target) {
        listeners.add(target);
    }

    public boolean post(Event event) {
        for (Object target : listeners)
            for (Method method : target.getClass().getMethods())
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(target, event);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
        // Always false in this stub; FML's post returns whether the event was cancelled.
        return false;
    }
}
