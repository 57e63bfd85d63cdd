/*
 * Exposes three static int constants that name color resources for code in this package.
 */
package com.jalveno.app.widget.stories;

public abstract class R$color {
    public static final int storiesColorRes1 = 2131099694;
    public static final int storiesColorRes2 = 2131099699;
    public static final int storiesColorRes3 = 2131100835;
}
