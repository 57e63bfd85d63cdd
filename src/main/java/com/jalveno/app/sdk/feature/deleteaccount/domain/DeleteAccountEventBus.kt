package com.jalveno.app.sdk.feature.deleteaccount.domain

import com.jalveno.app.base.domain.events.SharedEventsBus
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.settings.deleteaccount.entity.DeleteAccountEvent
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Events sent here are the ones DeleteAccountFeatureImpl exposes, and every emission runs on
 * EnvCoroutineScope.
 */
class DeleteAccountEventBus @Inject constructor(
    private val scope: EnvCoroutineScope
) : SharedEventsBus<DeleteAccountEvent>() {

    // Emits the event in a new coroutine on the environment scope, so the caller does not suspend.
    fun send(event: DeleteAccountEvent) {
        scope.launch { emitEvent(event) }
    }
}
