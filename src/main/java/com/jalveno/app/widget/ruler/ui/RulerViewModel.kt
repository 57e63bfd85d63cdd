/*
 * Declares the ruler view model contract: a read-only state flow plus setters for value and
 * parameters.
 */
package com.jalveno.app.widget.ruler.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.widget.ruler.RulerParams
import kotlinx.coroutines.flow.StateFlow

abstract class RulerViewModel : ViewModel() {
    abstract val state: StateFlow<RulerViewState>
    abstract fun setCurrentValue(value: Int)
    abstract fun setParams(params: RulerParams)
}
