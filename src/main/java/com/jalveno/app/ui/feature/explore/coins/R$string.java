/*
 * Holds two integer string resource ids as compile-time constants.
 */
package com.jalveno.app.ui.feature.explore.coins;

public abstract class R$string {
    public static final int coinsStringFirst = 2131952139;
    public static final int coinsStringSecond = 2131952174;
}
