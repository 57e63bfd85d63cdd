/*
 * Holds one string resource identifier constant that callers read by field name.
 */
package com.jalveno.app.sdk.feature.processing.data;

public abstract class R$string {

    public static final int stringResourceId = 2131951949;
}
