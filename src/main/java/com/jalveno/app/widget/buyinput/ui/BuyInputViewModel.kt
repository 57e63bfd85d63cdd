/*
 * Abstract view model for the buy input: it exposes display state and validation status as state
 * flows and accepts params and text edits.
 */
package com.jalveno.app.widget.buyinput.ui

import androidx.lifecycle.ViewModel

import com.jalveno.app.widget.buyinput.BuyInputParams
import com.jalveno.app.widget.buyinput.BuyInputValidationStatus

import kotlinx.coroutines.flow.StateFlow

internal abstract class BuyInputViewModel : ViewModel() {

    abstract val state: StateFlow<BuyInputViewState>

    abstract val validationStatus: StateFlow<BuyInputValidationStatus>

    abstract fun setParams(params: BuyInputParams)

    abstract fun onTextChange(newText: String)

    companion object {
        // Returns the fixed-state mock that BuyInputRoot uses in inspection mode.
        fun mock(params: BuyInputParams): BuyInputViewModel = MockBuyInputViewModel(params)
    }
}
