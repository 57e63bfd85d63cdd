/*
 * Getters look up graph.a() by the component type's class name and accept the entry only if it is
 * an instance of that type, so a missing or mismatched entry falls through to a built value.
 * Cached components are keyed by the same class name in graph.b(), and their constructors fetch
 * dependencies through sibling getters: the token manager pulls in the transport, the config, a
 * new event publisher and the token registrar, and the registrar pulls in the push store and then
 * the push notifier. The event publisher, messaging registrar and fallback event sink construct a
 * new object whenever no override is present.
 */
package messaging;

import a40.a_2;
import a40.g_2;
import a40.h_2;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

import j40.b_2;
import j40.f_2;

import java.util.concurrent.ConcurrentHashMap;

import m40.d_2;
import m40.e_2;

/**
 * Accessors for messaging components. Each returns an override registered in the graph
 * when present; otherwise most are created once and kept in the graph's singleton map.
 */
public abstract class MessagingProvidersKt {

    /**
     * This and the Firebase lookup below are handed to the messaging registrar as lambdas, so each
     * runs only when the registrar invokes it, not when the registrar is built.
     */
    private static final GoogleApiAvailability getGoogleApiAvailability() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        return googleApiAvailability;
    }

    private static final FirebaseMessaging getFirebaseMessaging() {
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.n();
        return firebaseMessaging;
    }

    public static final a_2 getPushStore(d_2 graph) {
        Object override = graph.a().get(a_2.class.getName());
        // A null or differently typed override leaves pushStore null, which selects the cached
        // instance below.
        a_2 pushStore = (a_2) (!(override instanceof a_2) ? null : override);
        if (pushStore == null) {
            a_2 singleton;
            // Locking the singleton map serialises creation per graph; Java monitors are
            // reentrant, so nested getters called during construction on the same thread take the
            // same lock without deadlock.
            synchronized (graph.b()) {
                String name = a_2.class.getName();
                ConcurrentHashMap singletons = graph.b();
                Object instance = singletons.get(name);
                if (instance == null) {
                    instance = new a_2(getPushNotifier(graph));
                    // Under the lock no other locked creator can race, but putIfAbsent still keeps
                    // any instance stored without this lock, and that stored one is returned
                    // instead of the new one.
                    Object existing = singletons.putIfAbsent(name, instance);
                    if (existing != null) {
                        instance = existing;
                    }
                }
                singleton = (a_2) instance;
            }
            return singleton;
        }
        return pushStore;
    }

    public static final b_2 getEventPublisher(d_2 graph) {
        Object override = graph.a().get(b_2.class.getName());
        b_2 eventPublisher = (b_2) (!(override instanceof b_2) ? null : override);
        // No caching here: without an override, each call constructs a fresh publisher from
        // graph.i() and the current config.
        return eventPublisher == null ? new j40.c_2(graph.i(), getMessagingConfig(graph)) : eventPublisher;
    }

    public static final h40.a_2 getTokenRegistrar(d_2 graph) {
        Object override = graph.a().get(h40.a_2.class.getName());
        h40.a_2 tokenRegistrar = (h40.a_2) (!(override instanceof h40.a_2) ? null : override);
        if (tokenRegistrar == null) {
            h40.a_2 singleton;
            synchronized (graph.b()) {
                String name = h40.a_2.class.getName();
                ConcurrentHashMap singletons = graph.b();
                Object instance = singletons.get(name);
                if (instance == null) {
                    // Building the registrar may first create and cache the push store and push
                    // notifier, all under the lock already held.
                    instance = new h40.a_2(e_2.b(graph), getPushStore(graph));
                    Object existing = singletons.putIfAbsent(name, instance);
                    if (existing != null) {
                        instance = existing;
                    }
                }
                singleton = (h40.a_2) instance;
            }
            return singleton;
        }
        return tokenRegistrar;
    }

    public static final i40.a_2 getMessagingRegistrar(m40.a_2 graph) {
        Object override = graph.a().get(i40.a_2.class.getName());
        i40.a_2 messagingRegistrar = (i40.a_2) (!(override instanceof i40.a_2) ? null : override);
        if (messagingRegistrar != null) {
            return messagingRegistrar;
        }
        // Unlike the other dependencies, the transport comes from the static graph d_2.c, not from
        // the m40.a_2 passed in, so overrides in this graph do not affect it.
        return new i40.c_2(graph.c(), () -> {
            return getGoogleApiAvailability();
        }, () -> {
            return getFirebaseMessaging();
        }, getTransport(d_2.c));
    }

    public static final g_2 getPushNotifier(d_2 graph) {
        Object override = graph.a().get(g_2.class.getName());
        g_2 pushNotifier = (g_2) (!(override instanceof g_2) ? null : override);
        if (pushNotifier == null) {
            g_2 singleton;
            synchronized (graph.b()) {
                String name = g_2.class.getName();
                ConcurrentHashMap singletons = graph.b();
                Object instance = singletons.get(name);
                if (instance == null) {
                    instance = new h_2();
                    Object existing = singletons.putIfAbsent(name, instance);
                    if (existing != null) {
                        instance = existing;
                    }
                }
                singleton = (g_2) instance;
            }
            return singleton;
        }
        return pushNotifier;
    }

    public static final g40.a_2 getTransport(d_2 graph) {
        Object override = graph.a().get(g40.a_2.class.getName());
        g40.a_2 transport = (g40.a_2) (!(override instanceof g40.a_2) ? null : override);
        if (transport == null) {
            g40.a_2 singleton;
            synchronized (graph.b()) {
                String name = g40.a_2.class.getName();
                ConcurrentHashMap singletons = graph.b();
                Object instance = singletons.get(name);
                if (instance == null) {
                    instance = new g40.a_2(graph.i());
                    Object existing = singletons.putIfAbsent(name, instance);
                    if (existing != null) {
                        instance = existing;
                    }
                }
                singleton = (g40.a_2) instance;
            }
            return singleton;
        }
        return transport;
    }

    public static final h40.b_2 getTokenManager(d_2 graph) {
        Object override = graph.a().get(h40.b_2.class.getName());
        h40.b_2 tokenManager = (h40.b_2) (!(override instanceof h40.b_2) ? null : override);
        if (tokenManager == null) {
            h40.b_2 singleton;
            synchronized (graph.b()) {
                String name = h40.b_2.class.getName();
                ConcurrentHashMap singletons = graph.b();
                Object instance = singletons.get(name);
                if (instance == null) {
                    // The event publisher built here is captured once inside the cached manager,
                    // even though getEventPublisher itself returns a new one per call.
                    instance = new h40.c_2(getTransport(graph), getMessagingConfig(graph), getEventPublisher(graph), getTokenRegistrar(graph));
                    Object existing = singletons.putIfAbsent(name, instance);
                    if (existing != null) {
                        instance = existing;
                    }
                }
                singleton = (h40.b_2) instance;
            }
            return singleton;
        }
        return tokenManager;
    }

    // Falls back to the module's registered config, then to the default config.
    public static final a40.d_2 getMessagingConfig(d_2 graph) {
        Object override = graph.a().get(a40.d_2.class.getName());
        a40.d_2 configOverride = (a40.d_2) (!(override instanceof a40.d_2) ? null : override);
        if (configOverride != null) {
            return configOverride;
        }
        a40.d_2 moduleMessagingConfig = null;
        // The feature map entry is cast directly, so a value of another type under this key throws
        // ClassCastException; only an a40.d_2 module config is used.
        p40.a_2 featureModule = (p40.a_2) graph.j().get("MessagingPushFCM");
        p40.b_2 moduleConfig = null;
        if (featureModule != null) {
            moduleConfig = featureModule.getModuleConfig();
        }
        if (moduleConfig instanceof a40.d_2) {
            moduleMessagingConfig = (a40.d_2) moduleConfig;
        }
        if (moduleMessagingConfig == null) {
            // Reached when no module is registered, its config is null, or its config is another
            // p40.b_2 type.
            return a40.d_2.d.a();
        }
        return moduleMessagingConfig;
    }

    public static final j40.e_2 getFallbackEventSink(d_2 graph) {
        Object override = graph.a().get(j40.e_2.class.getName());
        j40.e_2 eventSink = (j40.e_2) (!(override instanceof j40.e_2) ? null : override);
        // A new f_2 is returned on each call that finds no override.
        return eventSink == null ? new f_2() : eventSink;
    }
}
