package com.jalveno.app.compose.feature.buy

/**
 * A text that may still be loading or may be absent (the offer list's provider rating).
 */
sealed interface StringState {
    data object None : StringState
    data object Loading : StringState
    data class Data(val value: String) : StringState
}
