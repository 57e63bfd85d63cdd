/*
 * Bundles what one exchange step row renders: its step, active flag, icon resource and icon state,
 * and styled title and description text.
 */
package com.jalveno.app.features.processing.ui.exchange.compose

import androidx.annotation.DrawableRes
import com.jalveno.app.compose.common.text.SpannableString

data class StatusDescriptionState(
    val step: ExchangeStep,
    val isActive: Boolean,
    @DrawableRes val iconId: Int,
    val iconState: StatusIconState,
    val title: SpannableString,
    val description: SpannableString,
)
