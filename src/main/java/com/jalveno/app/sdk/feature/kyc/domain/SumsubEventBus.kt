/*
 * Shared bus for Sumsub events. Send does not suspend, because each event is emitted from a new
 * coroutine launched in the environment scope.
 */
package com.jalveno.app.sdk.feature.kyc.domain

import com.jalveno.app.base.domain.events.SharedEventsBus
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.kyc.domain.entity.SumsubEvent
import kotlinx.coroutines.launch
import javax.inject.Inject

public class SumsubEventBus @Inject public constructor(
  private val envCoroutineScope: EnvCoroutineScope,
) : SharedEventsBus<SumsubEvent>() {
  public fun send(event: SumsubEvent) {
    envCoroutineScope.launch {
      emitEvent(event)
    }
  }
}
