/*
 * Keeps ruler state in one MutableStateFlow seeded from the injected RulerParams and exposed as a
 * read-only StateFlow; setCurrentValue changes only the current value.
 */
package com.jalveno.app.widget.ruler.ui

import com.jalveno.app.widget.ruler.RulerParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

class RulerViewModelImpl @Inject constructor(rulerParams: RulerParams) : RulerViewModel() {

    private val mutableState = MutableStateFlow(toViewState(rulerParams))

    override val state: StateFlow<RulerViewState>
        get() = mutableState

    override fun setCurrentValue(value: Int) {
        // update reapplies the copy if another writer changed the state meanwhile.
        mutableState.update { oldState ->
            oldState.copy(currentValue = value)
        }
    }

    override fun setParams(params: RulerParams) {
        // Ignores the old state, so any earlier value becomes params.defaultValue.
        mutableState.update { toViewState(params) }
    }

    private fun toViewState(rulerParams: RulerParams): RulerViewState {
        return RulerViewState(
            minValue = rulerParams.minValue,
            maxValue = rulerParams.maxValue,
            currentValue = rulerParams.defaultValue,
        )
    }
}
