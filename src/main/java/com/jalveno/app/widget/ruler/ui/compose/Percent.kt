/*
 * Pairs a percent label with its mark number and Dp offset.
 */
package com.jalveno.app.widget.ruler.ui.compose

import androidx.compose.ui.unit.Dp

data class Percent(val percentText: String, val markNumber: Int, val offset: Dp)
