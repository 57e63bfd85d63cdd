/*
 * Holds the range and current value the ruler shows; create fills any omitted argument with 0, 100
 * or 15.
 */
package com.jalveno.app.widget.ruler.ui

data class RulerViewState(
    val minValue: Int,
    val maxValue: Int,
    val currentValue: Int
) {
    companion object {
        fun create(
            minValue: Int = 0,
            maxValue: Int = 100,
            currentValue: Int = 15
        ): RulerViewState {
            return RulerViewState(
                minValue = minValue,
                maxValue = maxValue,
                currentValue = currentValue
            )
        }
    }
}
