/*
 * Holds a single int constant, stringResId, for code in this package.
 */
package com.jalveno.app.sdk.feature.languages;

public abstract class R$string {
    public static final int stringResId = 2131952306;
}
