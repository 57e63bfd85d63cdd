/*
 * Integer Android string resource ID referenced as the clipboard-copied message.
 */
package com.jalveno.app.sdk.feature.clipboard;

public abstract class R$string {
    public static final int clipboardCopiedRes = 2131951917;
}
