/*
 * Integer resource identifiers for four colors, kept as constants for this package's code.
 */
package com.jalveno.app.widget.feedback.rate;

public abstract class R$color {
    public static final int colorIdOne = 2131099693;
    public static final int colorIdTwo = 2131099699;
    public static final int colorIdThree = 2131099715;
    public static final int colorIdFour = 2131099803;
}
