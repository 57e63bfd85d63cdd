/*
 * Pairs the badge with the block scale; onPasswordChange always rebuilds both from one rating.
 */
package com.jalveno.app.widget.ratedpassword.ui

import com.jalveno.app.widget.ratedpassword.ui.compose.ReliabilityLevelNameState
import com.jalveno.app.widget.ratedpassword.ui.compose.ReliabilityScaleState

data class ReliabilityState(
    val nameState: ReliabilityLevelNameState,
    val scaleState: ReliabilityScaleState,
)
