/*
 * Holds a single layout resource id constant for this package.
 */
package com.jalveno.app.widget.view.addressinputfield;

public abstract class R$layout {
    public static final int addressInputLayoutRes1 = 2131558429;
}
