package com.jalveno.app.sdk.feature.deeplink.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.events.StateEventsBus
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Internal event bus holding the current deep link.
 */
internal class DeeplinkEventBus @Inject constructor(
    private val envCoroutineScope: EnvCoroutineScope,
    private val dispatchers: Dispatchers,
) : StateEventsBus<DeepLink>(DeepLink.None) {

    /**
     * Emits a deep link to the bus from [envCoroutineScope].
     */
    fun sendDeepLink(deepLink: DeepLink) {
        // Runs on the unconfined dispatcher, so emission starts in the caller's thread. This
        // method returns without waiting for it to finish.
        envCoroutineScope.launch(dispatchers.unconfinedDispatcher()) {
            emitState(deepLink)
        }
    }
}
