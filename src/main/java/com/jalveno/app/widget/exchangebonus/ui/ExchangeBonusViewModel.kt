/*
 * Defines the contract the widget UI reads: one observable view state, a navigation action and a
 * params setter.
 */
package com.jalveno.app.widget.exchangebonus.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.widget.exchangebonus.ExchangeBonusWidgetParams
import kotlinx.coroutines.flow.StateFlow

abstract class ExchangeBonusViewModel : ViewModel() {

    abstract val state: StateFlow<ExchangeBonusViewState>

    abstract fun openExchange()

    /**
     * Replaces the current params, which should produce a new view state.
     */
    abstract fun updateParams(value: ExchangeBonusWidgetParams)
}
