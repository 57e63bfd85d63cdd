/*
 * Exposes four static int constants that code in this package can pass wherever a drawable
 * resource id is expected.
 */
package com.jalveno.app.widget.stories;

public abstract class R$drawable {
    public static final int storiesDrawableRes1 = 2131232434;
    public static final int storiesDrawableRes2 = 2131232443;
    public static final int storiesDrawableRes3 = 2131232478;
    public static final int storiesDrawableRes4 = 2131232571;
}
