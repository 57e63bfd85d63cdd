/*
 * Holds two integer drawable resource ids as compile-time constants for lookup through Android
 * resources.
 */
package com.jalveno.app.ui.feature.explore.coins;

public abstract class R$drawable {
    public static final int coinsDrawableFirst = 2131232649;
    public static final int coinsDrawableSecond = 2131232659;
}
