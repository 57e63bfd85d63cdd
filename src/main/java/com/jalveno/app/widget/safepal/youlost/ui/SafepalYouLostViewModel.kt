/*
 * Defines the contract for the SafepalYouLost screen: a state stream for its description and two
 * click handlers.
 */
package com.jalveno.app.widget.safepal.youlost.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

internal abstract class SafepalYouLostViewModel : ViewModel() {
    abstract val uiState: StateFlow<SafepalYouLostViewState>
    abstract fun onFeelingLuckyClick()
    abstract fun onViewPastWinnersClick()
}
