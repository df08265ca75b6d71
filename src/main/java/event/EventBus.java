package event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event bus with class-filtered registration: a subscriber registers for given event types and
 * receives each posted event of those types (or of a subtype) in its method
 * {@code onEvent(EventType)}, called on the main thread.
 */
public class EventBus {
    private static final String TAG = "EventBus";
    private static EventBus defaultInstance = new EventBus();

    private final Map<Class<?>, List<Subscription>> subscriptionsByEventType = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return defaultInstance;
    }

    public void registerForMainThread(Object subscriber, Class<?> eventType, Class<?>... moreEventTypes) {
        register(subscriber, eventType);
        for (Class<?> type : moreEventTypes) {
            register(subscriber, type);
        }
    }

    private synchronized void register(Object subscriber, Class<?> eventType) {
        Method method = findOnEvent(subscriber.getClass(), eventType);
        List<Subscription> subscriptions = subscriptionsByEventType.get(eventType);
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
            subscriptionsByEventType.put(eventType, subscriptions);
        }
        for (Subscription subscription : subscriptions) {
            if (subscription.subscriber == subscriber) {
                return;
            }
        }
        subscriptions.add(new Subscription(subscriber, method));
    }

    private Method findOnEvent(Class<?> subscriberClass, Class<?> eventType) {
        for (Class<?> clazz = subscriberClass; clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Method method = clazz.getDeclaredMethod("onEvent", eventType);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new RuntimeException("Subscriber " + subscriberClass + " has no method onEvent(" + eventType.getName() + ")");
    }

    public synchronized void unregister(Object subscriber, Class<?>... eventTypes) {
        for (Class<?> eventType : eventTypes) {
            List<Subscription> subscriptions = subscriptionsByEventType.get(eventType);
            if (subscriptions == null) {
                continue;
            }
            for (int i = subscriptions.size() - 1; i >= 0; i--) {
                if (subscriptions.get(i).subscriber == subscriber) {
                    subscriptions.remove(i);
                }
            }
        }
    }

    /**
     * Delivers at once when called on the main thread, otherwise posts the delivery to it.
     */
    public void post(final Object event) {
        final List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Class<?> clazz = event.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
                List<Subscription> subscriptions = subscriptionsByEventType.get(clazz);
                if (subscriptions != null) {
                    targets.addAll(subscriptions);
                }
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(targets, event);
        } else {
            mainHandler.post(() -> deliver(targets, event));
        }
    }

    private void deliver(List<Subscription> targets, Object event) {
        for (Subscription subscription : targets) {
            // A subscriber that unregistered after the post no longer receives the event.
            if (!isRegistered(subscription)) {
                continue;
            }
            try {
                subscription.method.invoke(subscription.subscriber, event);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to subscribing class "
                        + subscription.subscriber.getClass(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Unexpected exception", e);
            }
        }
    }

    private synchronized boolean isRegistered(Subscription subscription) {
        for (List<Subscription> subscriptions : subscriptionsByEventType.values()) {
            if (subscriptions.contains(subscription)) {
                return true;
            }
        }
        return false;
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;

        Subscription(Object subscriber, Method method) {
            this.subscriber = subscriber;
            this.method = method;
        }
    }
}
