/*
 * One-off commands the view model sends to the UI over its channel. Errors are shown or hidden per
 * ErrorTag, and recoverable errors carry a retry callback. The two remaining commands show a
 * success snackbar and open the create-alert sheet.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui

import com.jalveno.app.base.resources.TextResource

sealed interface CoinInfoViewEvent {

    class HideError(val tag: ErrorTag) : CoinInfoViewEvent

    class ShowUnrecoverableError(
        val message: TextResource,
        val tag: ErrorTag
    ) : CoinInfoViewEvent

    class ShowRecoverableError(
        val message: TextResource,
        val onRetry: () -> Unit,
        val tag: ErrorTag
    ) : CoinInfoViewEvent

    data class ShowSuccessSnackbar(val message: TextResource) : CoinInfoViewEvent

    data object ShowCreateAlertBottomSheet : CoinInfoViewEvent
}
