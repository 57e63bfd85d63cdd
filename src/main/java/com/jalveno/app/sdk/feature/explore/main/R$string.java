/*
 * Holds one string resource identifier, assigned once in a static initializer.
 */
package com.jalveno.app.sdk.feature.explore.main;

public abstract class R$string {
	public static final int stringResourceId;

    static {
        stringResourceId = 2131951949;
    }
}
