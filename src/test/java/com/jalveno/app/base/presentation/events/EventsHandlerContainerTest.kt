/*
 * Composes EventsHandlerContainer around a handler and sends two events in separate idle steps.
 * The handling of the first event suspends until the test lets it go. The test expects the second
 * event to be handled once, after the first, and the handler's pending events to be empty at the
 * end.
 */
package com.jalveno.app.base.presentation.events

import androidx.compose.ui.test.junit4.createComposeRule
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Events reach the screen's handler once each, in the order sent. */
@RunWith(RobolectricTestRunner::class)
class EventsHandlerContainerTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun anEventSentWhileAnotherIsHandledIsHandledOnceAfterIt() {
        val handler = createEventsHandler<String>()
        val firstDone = CompletableDeferred<Unit>()
        val handled = mutableListOf<String?>()
        compose.setContent {
            EventsHandlerContainer(handler) { event ->
                handled += event
                if (event == "first") firstDone.await()
            }
        }
        compose.runOnIdle { handler.sendEvent("first") }
        compose.runOnIdle { handler.sendEvent("second") }
        compose.runOnIdle { firstDone.complete(Unit) }
        compose.waitForIdle()
        assertEquals(listOf("first", "second"), handled)
        // An empty value means each event is removed once it has been handled.
        assertEquals(emptyList<String?>(), handler.events.value)
    }
}
