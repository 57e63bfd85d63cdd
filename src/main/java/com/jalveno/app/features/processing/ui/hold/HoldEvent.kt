/*
 * One-off events from the hold screen for the UI: launching KYC, confirming a copy, writing an
 * email, and showing or hiding errors. Each error event carries an ErrorTag, so HideError can
 * remove the matching error, and recoverable errors also carry a retry callback.
 */
package com.jalveno.app.features.processing.ui.hold

import com.jalveno.app.base.resources.TextResource

internal sealed interface HoldEvent {

    object LaunchKyc: HoldEvent

    object TransactionCopied: HoldEvent

    class WriteEmail(
        val address: String,
        val subject: String
    ): HoldEvent

    class ShowSuccessMessage(
        val message: TextResource
    ): HoldEvent

    class ShowRecoverableError(
        val message: TextResource,
        val onRetry: () -> Unit,
        val tag: ErrorTag
    ): HoldEvent

    class ShowUnrecoverableError(
        val message: TextResource,
        val tag: ErrorTag
    ): HoldEvent

    class HideError(
        val tag: ErrorTag
    ): HoldEvent

}
