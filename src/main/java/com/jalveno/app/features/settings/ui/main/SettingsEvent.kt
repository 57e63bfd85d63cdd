/*
 * Events from the settings screen; the only kind is an error with a message.
 */
package com.jalveno.app.features.settings.ui.main

sealed interface SettingsEvent {
    class Error(val message: String) : SettingsEvent
}
