/*
 * Routes the alerts-list deep link by login state, making the alerts list the settings flow's new
 * root screen only for logged-in users.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.sdk.api.appevents.entity.AppEvent

suspend fun DeepLinksInteractor.openAlertsList() {
    if (authDataFeatureApi.isLoggedIn()) {
        navFlowSettings.router().newRootScreen(alertsListFeature.getFragmentScreen())
    } else {
        navFlowSettings.router().backTo(null)
        analytics.trackEvent(AppEvent.Alerts.OnAlertsListDeeplinkNotLoggedIn)
    }
}
