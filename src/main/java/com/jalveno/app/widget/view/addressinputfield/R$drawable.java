/*
 * Holds two drawable resource id constants for code in this package.
 */
package com.jalveno.app.widget.view.addressinputfield;

public abstract class R$drawable {
    public static final int addressInputDrawableRes1 = 2131232552;
    public static final int addressInputDrawableRes2 = 2131232553;
}
