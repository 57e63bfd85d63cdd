/*
 * Holds three drawable resource identifiers as compile-time constant ints, which get inlined into
 * callers.
 */
package com.jalveno.app.widget.auth.welcome;

public abstract class R$drawable {
    public static final int drawableFirst = 2131232386;
    public static final int drawableSecond = 2131232420;
    public static final int drawableThird = 2131232462;
}
