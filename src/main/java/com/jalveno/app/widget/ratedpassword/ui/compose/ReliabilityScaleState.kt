/*
 * Input for ReliabilityScale: the total number of bars, how many are filled, and an optional fill
 * colour id.
 */
package com.jalveno.app.widget.ratedpassword.ui.compose

data class ReliabilityScaleState(
    val blocksCount: Int,
    val filledBlocksCount: Int,
    val filledBlockColorId: Int?,
)
