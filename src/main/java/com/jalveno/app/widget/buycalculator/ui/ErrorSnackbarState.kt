package com.jalveno.app.widget.buycalculator.ui

import com.jalveno.app.base.resources.TextResource

/** The calculator's error snackbar: shown with a retry, or hidden. */
sealed interface ErrorSnackbarState {
    data object None : ErrorSnackbarState
    data class Error(val message: TextResource) : ErrorSnackbarState
}
