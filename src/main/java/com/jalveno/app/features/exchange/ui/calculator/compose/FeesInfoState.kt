/*
 * Holds what FeesInfo draws: a null fee hides its row, colours are resource ids, and mode chooses
 * between expanding in place and passing taps on.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose

import com.jalveno.app.base.resources.TextResource

data class FeesInfoState(
    val mode: Mode,
    val title: TextResource,
    val description: TextResource,
    val exchangeFee: TextResource?,
    val networkFee: TextResource?,
    val idleBackgroundColorId: Int,
    val pressedBackgroundColorId: Int
) {
    enum class Mode {
        EXPANDABLE, CLICKABLE
    }
}
