/*
 * Holds one Android string resource id as a compile-time int constant.
 */
package com.jalveno.app.sdk.feature.explore.coininfo;

public abstract class R$string {
    public static final int stringResourceId = 2131951949;
}
