/*
 * Holds the integer resource id of the fragmentCompose layout.
 */
package com.jalveno.app.ui.feature.alertstarget;

public abstract class R$layout {
    public static final int fragmentCompose = 2131558488;
}
