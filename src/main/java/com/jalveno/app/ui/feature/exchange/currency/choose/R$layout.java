/*
 * Holds one integer layout resource id as a compile-time constant.
 */
package com.jalveno.app.ui.feature.exchange.currency.choose;

public abstract class R$layout {
    public static final int fragmentLayoutId = 2131558488;
}
