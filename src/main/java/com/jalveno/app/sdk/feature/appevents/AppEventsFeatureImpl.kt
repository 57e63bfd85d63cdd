/*
 * Implements the in-process app-event bus. logEvent logs the event text and emits the event into a
 * shared flow from a new coroutine. observeEvents returns the read-only view that collectors such
 * as AppEventsToFirebaseInteractor subscribe to.
 */
package com.jalveno.app.sdk.feature.appevents

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.valsarex.system.utils.log
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class AppEventsFeatureImpl @Inject constructor(
    private val dispatchers: Dispatchers
) : AppEventsFeature {

    private val exceptionHandler = AppEventsExceptionHandler()
    /**
     * SupervisorJob keeps one failed emit from cancelling the scope for later events.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + dispatchers.unconfinedDispatcher() + exceptionHandler
    )
    /**
     * No replay and no buffer: an event emitted while nobody collects is dropped, and each emit
     * waits until every current collector has taken it.
     */
    private val events: MutableSharedFlow<AppEvent> = MutableSharedFlow()
    private val eventsFlow: SharedFlow<AppEvent> = events

    override fun logEvent(event: AppEvent) {
        log("[AppEvent] $event")
        scope.launch(dispatchers.unconfinedDispatcher()) { events.emit(event) }
    }

    override fun observeEvents(): SharedFlow<AppEvent> = eventsFlow
}
