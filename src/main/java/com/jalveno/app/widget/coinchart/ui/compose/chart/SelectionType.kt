/*
 * Three-way classification of a selection: positive, neutral or negative.
 */
package com.jalveno.app.widget.coinchart.ui.compose.chart

import androidx.compose.runtime.Immutable

@Immutable
internal enum class SelectionType {
    Positive,
    Neutral,
    Negative,
}
