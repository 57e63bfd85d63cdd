/*
 * Runs the F2C smart routing A/B test. On construction it loads the saved visibility variant, or
 * draws a random one and saves it. It then combines that variant with a buy-calculator-opened flag
 * in the environment scope. Once the calculator has been opened, it logs one analytics event
 * carrying the variant. It then records in the repository that the event was sent, so later
 * emissions skip it while the repository reports it as sent.
 */
package com.jalveno.app.sdk.feature.ab.domain

import android.util.Log
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.ab.di.LogTagName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import javax.inject.Inject

class F2cSmartRoutingAbTestInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val envCoroutineScope: EnvCoroutineScope,
    private val repository: F2cSmartRoutingAbTestRepository,
    private val appEventsFeature: AppEventsFeature,
    private val generateRandomValueInteractor: GenerateRandomValueInteractor,
) {

    private val buyCalculatorOpened = MutableStateFlow(false)

    /**
     * Resolved once during construction, before init starts the collector, and never updated
     * afterwards in this code.
     */
    private val visibilityState = MutableStateFlow(resolveVisibility())

    val visibilityFlow: StateFlow<DefaultNewValue> = visibilityState.asStateFlow()

    init {
        observeAbTestDataSending()
    }

    private fun resolveVisibility(): DefaultNewValue {
        repository.getSavedVisibility()?.let {
            Log.d(logTag, "F2C smart routing visibility has already been generated: ${it.stringValue}")
            return it
        } ?: run {
            val generated = generateRandomValueInteractor.generate()
            Log.d(logTag, "Generated F2C smart routing visibility: ${generated.stringValue}")
            repository.saveVisibility(generated)
            return generated
        }
    }

    /**
     * Both inputs are StateFlows, so combine fires at once with false and the resolved variant,
     * then again when the flag becomes true.
     */
    private fun observeAbTestDataSending() {
        combine(
            buyCalculatorOpened,
            visibilityFlow,
            ::sendAbTestDataIfNeeded,
        ).launchIn(envCoroutineScope)
    }

    private suspend fun sendAbTestDataIfNeeded(
        hasBuyCalculatorBeenOpened: Boolean,
        f2cSmartRoutingVisibility: DefaultNewValue,
    ) {
        if (!hasBuyCalculatorBeenOpened) {
            Log.d(logTag, "Buy calculator was not opened, not sending F2C smart routing analytics event.")
            return
        }

        // The sent flag is written only after logEvent returns, so an exception from logEvent
        // leaves it unset.
        if (repository.isAbTestDataSent()) {
            Log.v(logTag, "F2C smart routing ab test data already sent.")
            return
        }

        // Example: a saved New variant is sent as "new".
        val visibilityValueForAnalytics = when (f2cSmartRoutingVisibility) {
            DefaultNewValue.Default -> "default"
            DefaultNewValue.New -> "new"
        }
        appEventsFeature.logEvent(AppEvent.OnF2cSmartRoutingAbStarted(visibilityValueForAnalytics))
        Log.i(logTag, "F2C smart routing ab test data has been sent. Visibility: ${f2cSmartRoutingVisibility.stringValue}")
        repository.setAbTestDataSent(true)
    }

    /**
     * A StateFlow ignores an equal value, so repeated calls do not rerun the send check.
     */
    fun markBuyCalculatorOpened() {
        buyCalculatorOpened.update { true }
    }
}
