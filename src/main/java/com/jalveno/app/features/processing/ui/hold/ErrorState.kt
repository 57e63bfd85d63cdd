package com.jalveno.app.features.processing.ui.hold

import com.jalveno.app.base.resources.TextResource

/**
 * The verification error shown above the hold screen's buttons, or none.
 */
sealed interface ErrorState {
    object None : ErrorState
    data class Error(val message: TextResource) : ErrorState
}
