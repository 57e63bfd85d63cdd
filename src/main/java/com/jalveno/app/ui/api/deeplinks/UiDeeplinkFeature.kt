/*
 * Declares a single no-argument entry point, open(), returning nothing.
 */
package com.jalveno.app.ui.api.deeplinks

interface UiDeeplinkFeature {
    fun open()
}
