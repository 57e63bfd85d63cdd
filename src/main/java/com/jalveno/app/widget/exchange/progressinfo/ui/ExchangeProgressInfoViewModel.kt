/*
 * Declares the contract the widget UI uses: a StateFlow of view state to observe and a method that
 * pushes new widget params.
 */
package com.jalveno.app.widget.exchange.progressinfo.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressInfoWidgetParams
import kotlinx.coroutines.flow.StateFlow

abstract class ExchangeProgressInfoViewModel : ViewModel() {

    abstract val viewState: StateFlow<ExchangeProgressInfoViewState>

    abstract fun updateParams(params: ExchangeProgressInfoWidgetParams)
}
