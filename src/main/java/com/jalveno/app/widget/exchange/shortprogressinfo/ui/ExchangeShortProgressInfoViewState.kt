/*
 * Immutable display state pairing the styled label text with the progress bar state; built by the
 * view model and by previewState.
 */
package com.jalveno.app.widget.exchange.shortprogressinfo.ui

import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.widget.exchange.shortprogressinfo.ui.compose.ProgressBarState

data class ExchangeShortProgressInfoViewState(
    val text: SpannableString,
    val progressBarState: ProgressBarState
)
