/*
 * Holds three color resource ids; addressInputColorRes2 carries the same value as
 * storiesColorRes2, so both name one resource.
 */
package com.jalveno.app.widget.view.addressinputfield;

public abstract class R$color {
    public static final int addressInputColorRes1 = 2131099691;
    public static final int addressInputColorRes2 = 2131099699;
    public static final int addressInputColorRes3 = 2131100671;
}
