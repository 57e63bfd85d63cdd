/*
 * One-off events the confirm view model sends to the screen: dialogs, scan requests, and showing
 * or hiding an error message keyed by ErrorTag, so each source clears only its own error.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui

internal sealed interface ConfirmViewEvent {

    object ShowDontHaveAWallet : ConfirmViewEvent

    object ShowCpfValidationError : ConfirmViewEvent

    object ShowBrlaLimitsError : ConfirmViewEvent

    object ShowProgressInfo : ConfirmViewEvent

    object ScanExtraId : ConfirmViewEvent

    object ScanAddress : ConfirmViewEvent

    class ShowError(val message: String, val tag: ErrorTag) : ConfirmViewEvent

    class HideError(val tag: ErrorTag) : ConfirmViewEvent
}
