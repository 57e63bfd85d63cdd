/*
 * Backs the terms of use screen by logging its screen-show event and by leaving the current flow
 * through the injected FlowRouter.
 */
package com.jalveno.app.features.settings.ui.termsofuse

import androidx.lifecycle.ViewModel

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.valsarex.system.navigation.FlowRouter

import javax.inject.Inject

class TermsOfUseViewModel @Inject constructor(
    private val appEvents: AppEventsFeature,
    private val router: FlowRouter,
) : ViewModel() {
    fun trackScreenView() {
        // Logs a new event on each call, and the fragment calls this on every resume.
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_TERMS_OF_USE))
    }

    fun onExit() {
        router.exit()
    }

    companion object
}
