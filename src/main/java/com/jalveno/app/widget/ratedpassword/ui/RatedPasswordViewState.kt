/*
 * Full widget state: text input, reliability badge and scale, and the criterion checklist in
 * display order.
 */
package com.jalveno.app.widget.ratedpassword.ui

import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.widget.ratedpassword.ui.compose.CriterionState

data class RatedPasswordViewState(
    val passwordState: TextInputState,
    val reliabilityState: ReliabilityState,
    val criterionStates: List<CriterionState>,
)
