/*
 * Holds one int constant, stringResourceId, which a static initializer sets once.
 */
package com.jalveno.app.sdk.feature.buy;

public abstract class R$string {
    public static final int stringResourceId;

    static {
        stringResourceId = 2131951949;
    }
}
