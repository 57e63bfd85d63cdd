/*
 * Holds one int constant in a static field on an abstract class.
 */
package com.jalveno.app.sdk.feature.promos;

public abstract class R$string {
    public static final int stringResourceId = 2131951949;
}
