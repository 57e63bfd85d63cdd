/*
 * Holds the chat screen's actions. It logs a screen-shown analytics event, does nothing on new
 * messages, and leaves the current flow through the injected FlowRouter.
 */
package com.jalveno.app.features.settings.ui.chat

import androidx.lifecycle.ViewModel
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject

class ChatViewModel @Inject constructor(
    private val appEventsFeature: AppEventsFeature,
    private val router: FlowRouter
) : ViewModel() {

    fun trackScreenShown() {
        appEventsFeature.logEvent(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_CHAT))
    }

    fun onNewMessage() {
        // New messages need no reaction here.
    }

    fun goBack() {
        // Reached when the fragment's d callback receives false.
        router.exit()
    }
}
