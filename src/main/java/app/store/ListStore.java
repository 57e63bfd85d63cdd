/*
 * Keeps a private list of items and, under the instance lock, passes it to CollectionsKt.b1 for
 * snapshot.
 */
package app.store;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** List based store. */
public final class ListStore {

    private final List items = new ArrayList();

    public final synchronized List snapshot() {
        return CollectionsKt.b1(this.items);
    }
}
