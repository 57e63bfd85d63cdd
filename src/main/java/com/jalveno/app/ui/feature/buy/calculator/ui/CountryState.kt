/*
 * One country row for display: an optional flag icon and its name.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.ui_kit.inputs.IconState

data class CountryState(
    val iconState: IconState?,
    val name: TextResource,
)
