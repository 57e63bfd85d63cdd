package com.jalveno.app.ui.feature.buy.offerchoice.ui

/**
 * ShowError and HideError carrying the same ErrorTag address the same snackbar.
 */
sealed interface ChooseOfferViewEvent {
    class ShowError(val message: String, val tag: ErrorTag) : ChooseOfferViewEvent

    class HideError(val tag: ErrorTag) : ChooseOfferViewEvent
}
