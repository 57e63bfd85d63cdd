/*
 * Holds one shared k0_2 value, created once by e1_2.b() when the class loads.
 */
package app.scope;

import f90.e1_2;
import f90.k0_2;

public abstract class AppScope {
    private static final k0_2 scope = e1_2.b();

    public static final k0_2 getScope() {
        return scope;
    }
}
