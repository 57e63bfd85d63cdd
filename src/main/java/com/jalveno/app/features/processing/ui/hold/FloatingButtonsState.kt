/*
 * Floating button area: an error state, plus an action button or null.
 */
package com.jalveno.app.features.processing.ui.hold

data class FloatingButtonsState(
    val errorState: ErrorState,
    val actionButtonState: ActionButtonState?
)
