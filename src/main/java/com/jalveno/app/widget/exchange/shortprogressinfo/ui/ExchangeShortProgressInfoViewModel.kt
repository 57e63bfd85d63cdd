/*
 * Abstract view model contract exposing the widget's view state to observers as a read-only
 * StateFlow.
 */
package com.jalveno.app.widget.exchange.shortprogressinfo.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class ExchangeShortProgressInfoViewModel : ViewModel() {

    abstract val state: StateFlow<ExchangeShortProgressInfoViewState>
}
