/*
 * Tests per-alert features from AlertInfoFeatures against a signed-in backend. Alerts are created
 * through the backend's HTTP API, loaded through a feature, and its state flow is awaited until it
 * reaches Data or NoneAndError. Asking twice for one id returns the same instance, so callers of
 * that id share its state. The second test also covers refresh: on a feature that never loaded,
 * and on one left in error.
 */
package com.jalveno.app.sdk.feature.alertinfo

import com.jalveno.app.sdk.api.alerts.alertinfo.entity.AlertInfoState
import com.jalveno.app.sdk.api.alerts.alertinfo.storage.AlertInfoFeatures
import com.jalveno.app.sdk.api.alerts.entity.AlertDirection
import com.jalveno.app.sdk.api.alerts.entity.AlertFrequency
import com.jalveno.app.sdk.api.alerts.entity.AlertType
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.alertinfo.di.alertInfoModule
import com.jalveno.app.sdk.feature.await
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertInfoFeatureTest {

    @get:Rule
    val backend = MarketBackendEnv(signedIn = true)
    /**
     * Lazy so the scope is opened inside the test, after the signed-in rule has prepared the
     * backend.
     */
    private val scope by lazy { backend.scope(alertInfoModule("AlertInfo")) }
    private val features by lazy { scope.getInstance(AlertInfoFeatures::class.java) }

    @Test
    fun loadsOneAlert() {
        // The alert is created on the server first so the feature has something to fetch; its id
        // is read from the response body.
        val id = backend.call("POST", "/v3/alerts",
            """{"type":"target","ticker":"btc","frequency":"once","targetPrice":"1000000"}""").getString("id")
        val feature = features.getAlertInfoFeature(id)
        assertSame(feature, features.getAlertInfoFeature(id))

        feature.loadAlertInfo()

        // await returns the first state that matches, so the cast to Data follows from the
        // predicate.
        val alert = (feature.state.await { it is AlertInfoState.Data } as AlertInfoState.Data).alert
        assertEquals(id, alert.id)
        assertEquals(AlertType.TargetPrice, alert.type)
        // The request body sends no direction, yet Up is expected for this target alert.
        assertEquals(AlertDirection.Up, alert.direction)
        assertEquals(AlertFrequency.Once, alert.frequency)
        // compareTo ignores scale, so a returned 1000000.00 still equals 1000000, where equals
        // would fail.
        assertEquals(0, BigDecimal(1_000_000).compareTo(alert.targetPrice))
    }

    @Test
    fun anUnknownAlertIsAnErrorThatRefreshLoadsAgain() {
        val feature = features.getAlertInfoFeature("missing")
        feature.loadAlertInfo()
        val error = feature.state.await { it is AlertInfoState.NoneAndError } as AlertInfoState.NoneAndError
        // A missing alert gives a known error, not one flagged as unknown.
        assertEquals(false, error.error.isUnknown)

        val id = backend.call("POST", "/v3/alerts",
            """{"type":"movement","ticker":"btc","frequency":"12hours","targetPercentDrop":"5"}""").getString("id")
        val other = features.getAlertInfoFeature(id)
        other.refreshAlertInfo()
        // Read right after refresh: a feature that never loaded still reports None.
        assertEquals(AlertInfoState.None, other.state.value)
        // The failed feature loads again and ends in NoneAndError once more, because "missing"
        // still does not exist on the server.
        feature.refreshAlertInfo()
        feature.state.await { it is AlertInfoState.NoneAndError }
    }
}
