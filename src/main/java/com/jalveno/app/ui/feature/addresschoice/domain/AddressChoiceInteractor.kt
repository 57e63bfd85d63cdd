/*
 * Passes address choice results from sendResult callers to a coroutine suspended in
 * awaitAddressChoice through a one-slot buffered channel.
 */
package com.jalveno.app.ui.feature.addresschoice.domain

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.ui.api.addresschoice.entity.AddressChoiceResult
import com.valsarex.system.utils.log
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class AddressChoiceInteractor @Inject constructor(
    private val scope: EnvCoroutineScope,
) {
    /**
     * Capacity 1 lets one result wait when nobody is receiving yet.
     */
    private val resultChannel = Channel<AddressChoiceResult>(capacity = 1)

    suspend fun awaitAddressChoice(): AddressChoiceResult {
        return resultChannel.receive()
            .also { log("Address choice result: $it") }
    }

    fun sendResult(result: AddressChoiceResult) {
        // Launching keeps this call non-suspending; send suspends only if a result is already
        // buffered.
        scope.launch {
            resultChannel.send(result)
        }
    }
}
