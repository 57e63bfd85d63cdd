/*
 * One-off commands from the view model to show or hide an error snackbar keyed by ErrorTag.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui

import com.jalveno.app.base.resources.TextResource

sealed interface ChooseOfferViewEvent {
    class ShowError(val message: TextResource, val tag: ErrorTag) : ChooseOfferViewEvent

    class HideError(val tag: ErrorTag) : ChooseOfferViewEvent
}
