/*
 * Holds ruler minimum, maximum and starting value, with an empty companion.
 */
package com.jalveno.app.widget.ruler

data class RulerParams(
    val minValue: Int,
    val maxValue: Int,
    val defaultValue: Int,
) {
    companion object
}
