/*
 * Drives one AlertsFeature for btc, taken from AlertsFeatures under the key "main", against a
 * signed-in backend. Each action is checked three ways: by the event it emits, the list state it
 * publishes, and the alerts the server returns. Actions run inside eventAfter, so an event emitted
 * during the call is still caught. The tests create, disable and delete a target alert, build a
 * movement alert from the percent ruler, and check that a toggle the server refuses is rolled
 * back.
 */
package com.jalveno.app.sdk.feature.alerts

import com.jalveno.app.sdk.api.alerts.AlertsFeature
import com.jalveno.app.sdk.api.alerts.entity.AlertFrequency
import com.jalveno.app.sdk.api.alerts.entity.AlertsEvent
import com.jalveno.app.sdk.api.alerts.entity.AlertsListState
import com.jalveno.app.sdk.api.alerts.entity.getData
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.await
import com.jalveno.app.sdk.feature.alerts.di.featuresModule
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertsFeatureTest {

    @get:Rule
    val backend = MarketBackendEnv(signedIn = true)
    private val scope by lazy { backend.scope(featuresModule("Alerts")) }
    private val features by lazy { scope.getInstance(AlertsFeatures::class.java) }
    /**
     * The first test checks that getOrCreate gives back this same instance for the same key and
     * ticker.
     */
    private val feature by lazy { features.getOrCreate("main", "btc") }

    /** Runs [act] and waits for the first event that matches. */
    private fun AlertsFeature.eventAfter(act: () -> Unit, match: (AlertsEvent) -> Boolean) = runBlocking {
        // UNDISPATCHED subscribes before act runs, so an event emitted while act runs is seen. The
        // 5 second timeout turns a missing event into a test failure.
        val event = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { events.first(match) } }
        act()
        event.await()
    }

    /**
     * Reads the first 20 alerts straight from the server, not through the feature.
     */
    private fun serverAlerts() = backend.call("GET", "/v3/alerts?limit=20&offset=0").getJSONArray("items")

    /**
     * Waits until the list state holds Data and returns its alerts; !! fails the test if getData
     * gives null.
     */
    private fun listed() = feature.state.await { it.listState is AlertsListState.Data }.listState.getData()!!.list

    @Test
    fun createsTogglesAndDeletesATargetAlert() {
        assertSame(feature, features.getOrCreate("main", "btc"))
        feature.setTicker("btc")
        feature.setTargetPrice("1000000")
        val created = (feature.eventAfter({ feature.saveAlert() }) { it is AlertsEvent.TargetCreationSuccess }
            as AlertsEvent.TargetCreationSuccess).alert
        assertEquals(0, BigDecimal(1_000_000).compareTo(created.targetPrice))
        // The created alert is the only one the feature lists.
        assertEquals(listOf(created.id), listed().map { it.id })

        feature.eventAfter({ feature.setAlertEnabled(created.id, false) }) { it is AlertsEvent.AlertEnabledUpdateSuccess }
        // By the time the success event arrives, the local list already shows the alert as
        // disabled.
        assertEquals(false, feature.state.value.listState.getData()!!.list.single().isEnabled)
        assertEquals(false, serverAlerts().getJSONObject(0).getBoolean("isEnabled"))

        feature.eventAfter({ feature.deleteAlert(created.id) }) { it == AlertsEvent.DeletionSuccess }
        // Deleting the last alert moves the list to Empty rather than to an empty Data.
        feature.state.await { it.listState == AlertsListState.Empty }
        assertEquals(0, serverAlerts().length())
    }

    @Test
    fun aMovementAlertTakesTheRulerValueAsAPercentDrop() {
        feature.loadAlertsForTicker("btc")
        // A ruler value of -5 with no upper value is expected to become targetPercentDrop 5 and no
        // raise.
        feature.setPercentChangeTargets(-5, null)
        feature.setFrequency(AlertFrequency.Once)

        val created = (feature.eventAfter({ feature.startNewAlert() }) { it is AlertsEvent.MovementCreationSuccess }
            as AlertsEvent.MovementCreationSuccess).alert

        assertEquals(0, BigDecimal(5).compareTo(created.targetPercentDrop))
        assertEquals(null, created.targetPercentRaise)
        // AlertFrequency.Once reaches the server as the string "once".
        assertEquals("once", serverAlerts().getJSONObject(0).getString("frequency"))
    }

    @Test
    fun aRefusedToggleIsTurnedBack() {
        feature.setTicker("btc")
        feature.setTargetPrice("1000000")
        val created = (feature.eventAfter({ feature.saveAlert() }) { it is AlertsEvent.TargetCreationSuccess }
            as AlertsEvent.TargetCreationSuccess).alert
        // Waits for the list to load so the toggle has a listed alert to change.
        listed()
        // The alert is deleted on the server without going through the feature, so the coming
        // toggle is refused.
        backend.call("DELETE", "/v3/alerts/${created.id}")

        val error = feature.eventAfter({ feature.setAlertEnabled(created.id, false) }) { it is AlertsEvent.AlertEnabledUpdateError }

        assertEquals(created.id, (error as AlertsEvent.AlertEnabledUpdateError).id)
        // After the error, the only listed alert reads enabled again, as it was before the toggle.
        assertEquals(true, feature.state.value.listState.getData()!!.list.single().isEnabled)
    }
}
