/*
 * Holds one integer layout resource id as a compile-time constant.
 */
package com.jalveno.app.ui.feature.explore.coins;

public abstract class R$layout {
    public static final int coinsLayoutId = 2131558488;
}
