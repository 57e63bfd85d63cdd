/*
 * Lists the one-shot events the top flow can ask its UI to show: messages, errors and bottom
 * sheets. Events with no data are data objects, and events with data are plain classes.
 */
package com.jalveno.app.ui

import com.jalveno.app.base.resources.TextResource

sealed interface TopFlowViewEvent {
    /**
     * HideError carries only a tag, the same kind of field both error-showing events carry.
     */
    class HideError(val tag: String) : TopFlowViewEvent
    class ShowUnrecoverableError(val message: TextResource, val tag: String) : TopFlowViewEvent
    /**
     * onAction and actionText each default to null independently, so either can be given without
     * the other.
     */
    class ShowSuccessMessage(
        val message: TextResource,
        val onAction: (() -> Unit)? = null,
        val actionText: TextResource? = null
    ) : TopFlowViewEvent
    class ShowRecoverableError(val message: TextResource, val onRetry: () -> Unit, val tag: String) : TopFlowViewEvent
    data object ShowNewUserWelcomeBonusBottomSheet : TopFlowViewEvent
    data object CloseBottomSheets : TopFlowViewEvent
    data object ShowSafepalYouWonBottomSheet : TopFlowViewEvent
    data object ShowSafepalYouLostBottomSheet : TopFlowViewEvent
    class ShowExchangeBonusBottomSheet(val displayedAmount: Int, val periodDays: Long) : TopFlowViewEvent
    class ShowTriggeredAlertBottomSheet(val id: String) : TopFlowViewEvent
}
