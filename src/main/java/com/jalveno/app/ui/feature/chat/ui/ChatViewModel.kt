package com.jalveno.app.ui.feature.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.extentions.mapStateFlow
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class ChatViewModel @Inject constructor(
    authDataFeature: AuthDataFeature,
    private val router: FlowRouter,
    private val appEvents: AppEventsFeature
) : ViewModel() {

    /**
     * The signed-in account's e-mail (null for an anonymous one), which the chat window shows the
     * agent; it follows the account data.
     */
    val authState = authDataFeature.accountData.mapStateFlow(viewModelScope) { it.email }

    private val chatOpened = MutableStateFlow(false)
    /**
     * Derived in viewModelScope: starts at 56 because the chat starts closed, and becomes 0 after
     * setChatOpened(true).
     */
    val bottomPadding = chatOpened
        .mapStateFlow(viewModelScope) { bottomPaddingFor(it) }

    // Keeps room below the content while the chat is closed.
    private fun bottomPaddingFor(isOpened: Boolean): Int = if (isOpened.not()) BOTTOM_PADDING else 0

    fun navigateBack() {
        router.exit()
    }

    fun setChatOpened(isOpened: Boolean) {
        chatOpened.value = isOpened
    }

    /**
     * Logs a SUPPORT_CHAT show event on every call.
     */
    fun trackSupportChatScreen() {
        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.SUPPORT_CHAT))
    }

    private companion object {
        private const val BOTTOM_PADDING = 56
    }
}
