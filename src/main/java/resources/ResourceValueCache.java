/*
 * Resolves each resource id once and reuses the result; both methods lock the instance, so a
 * lookup never overlaps a clear.
 */
package resources;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.collection.g0_2;

import kotlin.Unit;

/**
 * Caches resolved TypedValues by resource id.
 */
public final class ResourceValueCache {
    private final g0_2 cache = new g0_2(0, 1, null);

    public final TypedValue getTypedValue(Resources res, int id) {
        TypedValue v;
        synchronized (this) {
            v = (TypedValue) this.cache.b(id);
            if (v == null) {
                v = new TypedValue();
                // Resolving follows references; if it throws, nothing is stored, and callers share
                // and can mutate the cached object.
                res.getValue(id, v, true);
                this.cache.n(id, v);
            }
        }
        return v;
    }

    public final void clear() {
        synchronized (this) {
            this.cache.g();
            Unit unit = Unit.a;
        }
    }
}
