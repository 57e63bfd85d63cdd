package com.jalveno.app.features.history.domain.redux

/**
 * The list positions on screen, first to last visible item.
 */
data class ActiveRange(val from: Int, val to: Int)
