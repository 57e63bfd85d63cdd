package com.jalveno.app.widget.exchange.shortprogressinfo.ui.compose

/** The bar is filled [current] of [total] steps, e.g. 2 of 3. */
data class ProgressBarState(
    val current: Int,
    val total: Int,
)
