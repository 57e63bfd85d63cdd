/*
 * Looks up or creates the single ListStore registered for a ScopeOwner, keyed by the ListStore
 * class name.
 */
package app.store;

import java.util.concurrent.ConcurrentHashMap;

import scope.ScopeOwner;

/** Creates stores. */
public abstract class Stores {

    /** Returns the owner's store, creating and registering it once if absent. */
    public static final ListStore getStore(ScopeOwner owner) {
        // First look, without locking, in owner.getValues(); a value of any other type is treated
        // as absent.
        Object cached = owner.getValues().get(ListStore.class.getName());
        if (!(cached instanceof ListStore)) {
            cached = null;
        }

        ListStore store = (ListStore)cached;
        if (store == null) {
            // Locking the concurrent map stops two callers for the same owner from both creating a
            // store; putIfAbsent still returns any value already present, and that value wins.
            synchronized(owner.getConcurrentValues()) {
                String name = ListStore.class.getName();
                ConcurrentHashMap map = owner.getConcurrentValues();
                Object existing = map.get(name);
                if (existing == null) {
                    Object created = new ListStore();
                    Object previous = map.putIfAbsent(name, created);
                    existing = previous != null ? previous : created;
                }

                // If the concurrent map holds a value of another type under this key, this cast
                // throws ClassCastException.
                store = (ListStore)existing;
            }
        }

        return store;
    }
}
