/*
 * Holds a price change as a ready-made string together with the resource id of its text colour.
 */
package com.jalveno.app.widget.coinchart.ui.compose.info

import androidx.annotation.ColorRes

data class PriceChangeState(
    val string: String,
    @ColorRes val textColorId: Int
)
