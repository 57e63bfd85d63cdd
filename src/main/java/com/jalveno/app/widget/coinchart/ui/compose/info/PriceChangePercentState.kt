/*
 * Holds a percent change's text together with the resource ids of its text and background colours.
 */
package com.jalveno.app.widget.coinchart.ui.compose.info

import androidx.annotation.ColorRes
import com.jalveno.app.base.resources.TextResource

data class PriceChangePercentState(
    val text: TextResource,
    @ColorRes val textColorId: Int,
    @ColorRes val backgroundColorId: Int
)
