/*
 * Immutable input for one progress row: its passing state, title and text.
 */
package com.jalveno.app.widget.exchange.progressinfo.ui.compose

import com.jalveno.app.base.resources.TextResource

data class ExchangeProgressStepState(
    val id: String,
    val passingState: StepPassingState,
    val title: TextResource,
    val text: TextResource,
)
