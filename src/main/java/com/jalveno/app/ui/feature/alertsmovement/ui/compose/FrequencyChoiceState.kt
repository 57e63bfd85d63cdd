/*
 * Holds the ordered, immutable radio options that FrequencyChoice renders, and its empty companion
 * object can host companion extension functions.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui.compose

import com.jalveno.app.compose.feature.settings.SettingsRadioButtonState
import kotlinx.collections.immutable.ImmutableList

internal data class FrequencyChoiceState(
    val options: ImmutableList<SettingsRadioButtonState>
) {

    companion object
}
