package com.jalveno.app.widget.triggeredalert.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.base.presentation.events.EventsHandler
import kotlinx.coroutines.flow.StateFlow

/**
 * The triggered alert's view model: abstract so previews can pass a fixed-value stub instead of
 * the injected implementation. Its one-shot events (Close) come through [EventsHandler].
 */
abstract class TriggeredAlertViewModel : ViewModel(), EventsHandler<TriggeredAlertEvent> {
    abstract val viewState: StateFlow<TriggeredAlertViewState>

    abstract fun onTryAgainClick()
    abstract fun onBuyClick()
    abstract fun onSellClick()
    abstract fun onExchangeClick()
}
