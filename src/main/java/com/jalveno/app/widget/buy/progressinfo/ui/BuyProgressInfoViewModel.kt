/*
 * Contract for the progress-info ViewModel: the UI observes viewState and calls selectStep with
 * new params to change the highlighted step.
 */
package com.jalveno.app.widget.buy.progressinfo.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidgetParams
import kotlinx.coroutines.flow.StateFlow

internal abstract class BuyProgressInfoViewModel : ViewModel() {

    abstract val viewState: StateFlow<BuyProgressInfoViewState>

    abstract fun selectStep(params: BuyProgressInfoWidgetParams)
}
