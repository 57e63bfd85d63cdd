/*
 * Resets the settings flow to whatever screen navFlowSettings reports as its default.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

suspend fun DeepLinksInteractor.showDefaultSettingsScreen() {
    navFlowSettings.router().newRootScreen(navFlowSettings.defaultScreen())
}
