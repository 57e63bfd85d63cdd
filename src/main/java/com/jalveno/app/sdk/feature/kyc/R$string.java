/*
 * Holds two integer resource identifiers for strings as named constants.
 */
package com.jalveno.app.sdk.feature.kyc;

public abstract class R$string {
    public static final int firstStringId = 2131951949;
    public static final int secondStringId = 2131952292;
}
