/*
 * Holds three color resource identifiers as compile-time constant ints, which get inlined into
 * callers.
 */
package com.jalveno.app.widget.auth.welcome;

public abstract class R$color {
    public static final int colorFirst = 2131099683;
    public static final int colorSecond = 2131099696;
    public static final int colorThird = 2131099699;
}
