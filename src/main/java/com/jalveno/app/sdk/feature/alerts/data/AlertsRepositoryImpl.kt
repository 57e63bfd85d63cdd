/*
 * Carries alert reads and writes to the alerts HTTP API, turning drafts into UpsertAlertRequest
 * bodies and responses into Alert values. Each method switches to the unconfined dispatcher and
 * runs its call inside baseErrorWrapper with the injected CriticalErrorHandler, so thrown
 * exceptions, including those raised here on unexpected responses, pass through that wrapper.
 * Target alerts always go out with frequency once, while movement alerts carry a frequency and
 * percent bounds. The injected ticker narrows list loads to one coin when it is not empty.
 */
package com.jalveno.app.sdk.feature.alerts.data

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.alerts.entity.Alert
import com.jalveno.app.sdk.api.alerts.entity.AlertFrequency
import com.jalveno.app.sdk.api.alerts.entity.MovementAlertCreation
import com.jalveno.app.sdk.api.alerts.entity.MovementAlertUpdate
import com.jalveno.app.sdk.api.alerts.entity.TargetAlertCreation
import com.jalveno.app.sdk.api.alerts.entity.TargetAlertUpdate
import com.jalveno.app.sdk.feature.alerts.data.network.AlertsApi
import com.jalveno.app.sdk.feature.alerts.data.network.entity.UpdateAlertEnabledRequest
import com.jalveno.app.sdk.feature.alerts.data.network.entity.UpsertAlertRequest
import com.jalveno.app.sdk.feature.alerts.di.CoinTickerName
import com.jalveno.app.sdk.feature.alerts.domain.AlertsRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class AlertsRepositoryImpl @Inject constructor(
    @CoinTickerName private val ticker: String,
    private val api: AlertsApi,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val dispatchers: Dispatchers,
) : AlertsRepository {

    /**
     * Returns nothing useful; success is read only from the response's isSuccess flag.
     */
    override suspend fun deleteAlert(id: String) = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            val result = api.deleteAlert(id)
            if (!result.isSuccess) {
                // Throwing inside the wrapper sends a false isSuccess through baseErrorWrapper
                // like any other failure.
                throw Exception("Unsuccessful deletion of an alert")
            }
        }
    }

    override suspend fun updateMovementAlert(
        update: MovementAlertUpdate,
    ): Alert = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            // A null id becomes an empty path segment and a null ticker an empty string; a null
            // frequency falls back to Once, so it is sent as once.
            val response = api.updateAlert(
                id = update.id.orEmpty(),
                request = UpsertAlertRequest(
                    type = "movement",
                    ticker = update.ticker.orEmpty(),
                    frequency = (update.frequency ?: AlertFrequency.Once).toWireValue(),
                    targetPercentRaise = update.percentChangeRaise,
                    targetPercentDrop = update.percentChangeDrop,
                )
            )
            response.payload
        }
    }

    override suspend fun updateAlertEnabled(
        id: String,
        enabled: Boolean,
    ): Unit = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            val response = api.updateAlertEnabled(id = id, request = UpdateAlertEnabledRequest(isEnabled = enabled))

            // The response echoes isEnabled; a mismatch, such as asking for true and getting
            // false, is treated as failure.
            if (response.isEnabled != enabled) {
                throw Exception("Unsuccessful updated of an alert enabled value")
            }
        }
    }

    override suspend fun updateTargetAlert(
        update: TargetAlertUpdate,
    ): Alert = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            // Same body shape as createTargetAlert, sent by PATCH to the alert's id; frequency is
            // fixed at Once and no percent fields are passed.
            val response = api.updateAlert(
                id = update.id.orEmpty(),
                request = UpsertAlertRequest(
                    type = "target",
                    ticker = update.ticker.orEmpty(),
                    frequency = AlertFrequency.Once.toWireValue(),
                    targetPrice = update.price
                )
            )
            response.payload
        }
    }

    override suspend fun loadAlerts(
        limit: Int,
        offset: Int
    ): List<Alert> = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            // Limit and offset pass straight through; an empty ticker becomes null, which Retrofit
            // leaves out of the query, so no ticker filter is sent.
            val response = api.getAlerts(
                offset = offset,
                limit = limit,
                ticker = ticker.ifEmpty { null }
            )
            // Unwraps each list item's payload, keeping the server's order.
            response.alertsList.map { it.payload }
        }
    }

    override suspend fun createTargetAlert(
        creation: TargetAlertCreation,
    ): Alert = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            val response = api.createAlert(
                UpsertAlertRequest(
                    type = "target",
                    ticker = creation.ticker.orEmpty(),
                    frequency = AlertFrequency.Once.toWireValue(),
                    targetPrice = creation.price
                )
            )
            response.payload
        }
    }

    override suspend fun createMovementAlert(
        creation: MovementAlertCreation,
    ): Alert = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            val response = api.createAlert(
                UpsertAlertRequest(
                    type = "movement",
                    ticker = creation.ticker.orEmpty(),
                    frequency = creation.frequency.toWireValue(),
                    targetPercentRaise = creation.percentChangeRaise,
                    targetPercentDrop = creation.percentChangeDrop
                )
            )
            response.payload
        }
    }

}

/**
 * Unknown is sent as once, the same as Once, so an unrecognized frequency never reaches the server
 * as its own value.
 */
private fun AlertFrequency.frequencyToString(): String =
    when (this) {
        AlertFrequency.Once -> "once"
        AlertFrequency.TwiceADay -> "12hours"
        AlertFrequency.Everytime -> "everytime"
        AlertFrequency.Unknown -> "once"
    }

/**
 * Internal entry point to the private mapping, used for every request frequency in this file.
 */
internal fun AlertFrequency.toWireValue(): String = frequencyToString()
