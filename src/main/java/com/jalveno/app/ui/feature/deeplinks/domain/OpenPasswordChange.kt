/*
 * Opens password change as the settings flow's new root for logged-in users; otherwise unwinds
 * that flow with backTo(null).
 */
package com.jalveno.app.ui.feature.deeplinks.domain

suspend fun DeepLinksInteractor.openPasswordChange() {
    if (authDataFeatureApi.isLoggedIn()) {
        navFlowSettings.router().newRootScreen(passwordChangeFeature.getFragmentScreen())
    } else {
        navFlowSettings.router().backTo(null)
    }
}
