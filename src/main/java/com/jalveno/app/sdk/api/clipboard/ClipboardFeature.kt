/*
 * Internal contract for copying a given text string to the clipboard.
 */
package com.jalveno.app.sdk.api.clipboard

internal interface ClipboardFeature {
    fun copyText(text: String)
}
