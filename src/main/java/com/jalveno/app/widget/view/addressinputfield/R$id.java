/*
 * Holds four int view id constants that code in this package can use to locate views.
 */
package com.jalveno.app.widget.view.addressinputfield;

public abstract class R$id {
    public static final int addressInputIdRes1 = 2131362228;
    public static final int addressInputIdRes2 = 2131362229;
    public static final int addressInputIdRes3 = 2131362345;
    public static final int addressInputIdRes4 = 2131362772;
}
