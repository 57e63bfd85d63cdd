/*
 * Holds what one progress step displays; passingState alone picks its icon and both text colors.
 */
package com.jalveno.app.compose.feature.exchange

import com.jalveno.app.base.resources.TextResource

data class ExchangeProgressStepState(
    val id: String,
    val passingState: StepPassingState,
    val title: TextResource,
    val text: TextResource,
)
