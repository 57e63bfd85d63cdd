/*
 * Holds two integer color resource ids as compile-time constants.
 */
package com.jalveno.app.ui.feature.explore.coins;

public abstract class R$color {
    public static final int coinsColorPrimary = 2131099678;
    public static final int coinsColorSecondary = 2131099810;
}
