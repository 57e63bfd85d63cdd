/*
 * Holds one integer string resource identifier for the download feature.
 */
package com.jalveno.app.sdk.feature.history.download;

public abstract class R$string {
    public static final int stringResId = 2131951949;
}
