// Stand-in for the client's event bus: calls the @Subscribe methods for an event's type, higher priority first.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private final List<Object> subscribers = new ArrayList<>();

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Object[]> calls = new ArrayList<>();
        for (Object subscriber : subscribers) {
            for (Class<?> c = subscriber.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    // Matches any parameter type the event is an instance of, whereas RuneLite's
                    // bus delivers only to subscribers of the event's exact class.
                    if (m.isAnnotationPresent(Subscribe.class) && m.getParameterCount() == 1
                            && m.getParameterTypes()[0].isInstance(event)) {
                        calls.add(new Object[]{subscriber, m});
                    }
                }
            }
        }
        calls.sort(Comparator.comparingDouble(call -> -((Method) call[1]).getAnnotation(Subscribe.class).priority()));
        for (Object[] call : calls) {
            Method m = (Method) call[1];
            try {
                m.setAccessible(true);
                m.invoke(call[0], event);
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
