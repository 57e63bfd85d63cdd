/*
 * Exposes one fixed int string-resource id, equal in value to the getregion one.
 */
package com.jalveno.app.sdk.feature.history;

public abstract class R$string {
    public static final int historyStringId = 2131951949; // 0x7f13014d
}
