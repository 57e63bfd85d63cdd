/*
 * Singleton descriptor whose presence alone carries meaning. a, e and getType throw
 * IllegalStateException, f uses the z60.c_2.a_2 default, and toString gives a fixed label.
 */
package types.enhanced;

import java.util.Map;

import p80.g0_2;

import y60.z0_2;

final class EnhancedTypeMarker implements z60.c_2 {
    public static final EnhancedTypeMarker INSTANCE = new EnhancedTypeMarker();

    private EnhancedTypeMarker() {
    }

    private final Void throwNoMethodCall() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }

    @Override
    public Map a() {
        throwNoMethodCall();
        // Unreachable because throwNoMethodCall always throws; it only lets the method end without
        // a return value.
        throw null;
    }

    @Override
    public z0_2 e() {
        throwNoMethodCall();
        throw null;
    }

    @Override
    public x70.c_2 f() {
        return z60.c_2.a_2.a(this);
    }

    @Override
    public g0_2 getType() {
        throwNoMethodCall();
        throw null;
    }

    @Override
    public String toString() {
        return "[EnhancedType]";
    }
}
