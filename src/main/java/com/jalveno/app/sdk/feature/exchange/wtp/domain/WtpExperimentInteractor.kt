/*
 * Holds the base WTP experiment number, reused from the repository or generated once and
 * persisted. It exposes a StateFlow that starts at that number and can be overridden. Overrides
 * are never persisted, and getExperimentNumber keeps returning the base number whatever the flow
 * holds.
 */
package com.jalveno.app.sdk.feature.exchange.wtp.domain

import android.util.Log

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.exchange.wtp.di.LogTagName

import javax.inject.Inject

import kotlin.random.Random

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WtpExperimentInteractor @Inject constructor(
    private val repository: WtpExperimentRepository,
    @LogTagName private val logTag: String,
    private val scope: EnvCoroutineScope,
) {
    /**
     * Random.nextInt excludes its upper bound, hence the +1, which gives a range of 11 to 15. For
     * example, a first run draws 13 and saves it, so later runs log and reuse 13.
     */
    private val experimentNumber = repository.getExperimentNumber()
        ?.also { experimentNumber -> Log.d(logTag, "Wtp experiment number has already been generated: $experimentNumber.") }
        ?: Random.nextInt(RANDOM_WTP_MIN, RANDOM_WTP_MAX + 1)
            .also { experimentNumber ->
                Log.d(logTag, "Generated wtp experiment number: $experimentNumber.")
                repository.setExperimentNumber(experimentNumber)
            }
    private val mutableExperimentNumber = MutableStateFlow(experimentNumber)
    private val experimentNumberFlow: StateFlow<Int> = mutableExperimentNumber

    fun getExperimentNumber(): Int {
        return experimentNumber
    }

    fun getExperimentNumberFlow(): StateFlow<Int> {
        return experimentNumberFlow
    }

    fun setDefaultExperimentNumber() {
        // Both setters apply the value through scope.launch, so the flow may still hold the old
        // value right after the call returns. For example, with base 13, a discount override of 20
        // is later undone back to 13 here.
        scope.launch { mutableExperimentNumber.value = getExperimentNumber() }
    }

    fun setExperimentNumber(value: Int) {
        scope.launch { mutableExperimentNumber.value = value }
    }

    companion object {
        /**
         * Inclusive bounds of the randomly generated experiment number.
         */
        private const val RANDOM_WTP_MIN = 11
        private const val RANDOM_WTP_MAX = 15
    }
}
