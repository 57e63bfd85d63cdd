/*
 * Backs the chat support screen. It exposes a fixed view state of string and image resources, logs
 * analytics events, and drives navigation through the flow router to either leave or open the
 * chat.
 */
package com.jalveno.app.ui.feature.chatsupport.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.ui.api.support.chat.UiChatFeature
import com.jalveno.app.ui.feature.chatsupport.R
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ChatSupportViewModel @Inject constructor(
    private val router: FlowRouter,
    private val chatFeature: UiChatFeature,
    private val appEvents: AppEventsFeature,
) : ViewModel() {

    /**
     * Built once at construction from resource ids only, so no context is needed here.
     */
    private val mutableState = MutableStateFlow(createViewState())
    val state: StateFlow<ChatSupportViewState> = mutableState

    private fun createViewState(): ChatSupportViewState =
        ChatSupportViewState(
            text       = TextResource.fromRes(R.string.chat_support_text),
            description= TextResource.fromRes(R.string.chat_support_description),
            imageId    = R.drawable.chat_support_image,
            buttonText = TextResource.fromRes(R.string.chat_support_button),
        )

    fun goBack() {
        router.exit()
    }

    fun openChat() {
        // The click event is logged first, then the router navigates to the screen supplied by the
        // chat feature.
        appEvents.logEvent(AppEvent.OnSupportClickEnterChat)
        router.navigateTo(chatFeature.createScreen())
    }

    /**
     * The fragment calls this on each resume.
     */
    fun trackScreenShow() {
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.SUPPORT))
    }
}
