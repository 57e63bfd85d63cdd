/*
 * Holds everything the progress widget renders: the image, an optional header title, the progress
 * bar state and the ordered list of step entries.
 */
package com.jalveno.app.widget.exchange.progressinfo.ui

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.exchange.SteppedProgressBarState
import kotlinx.collections.immutable.ImmutableList

data class ExchangeProgressInfoViewState(
    val imageState: ImageState,
    val title: TextResource?,
    val progressBarState: SteppedProgressBarState,
    val steps: ImmutableList<com.jalveno.app.compose.feature.exchange.ExchangeProgressStepState>,
)
