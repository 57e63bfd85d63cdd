/*
 * Models the form as a closed set of phases, so when expressions over it can stay exhaustive
 * without an else branch.
 */
package com.jalveno.app.sdk.feature.feedback.api

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface FeedbackFormState : ReduxState {

    object None : FeedbackFormState

    object Unavailable : FeedbackFormState

    object Available : FeedbackFormState

    /**
     * Form is the only phase that holds field data. If the caller leaves them out, the comment
     * starts blank and the email uses its defaults.
     */
    data class Form(
        val transactionId: String?,
        val rate: Int,
        val availableTags: List<FeedbackFormTag>,
        val selectedTags: Set<FeedbackFormTag>,
        val comment: String = "",
        val email: FeedbackFormEmail = FeedbackFormEmail(),
    ) : FeedbackFormState

    object Loading : FeedbackFormState

    data class Error(val cause: FeedbackFormError) : FeedbackFormState
}
