/*
 * Actions for the feedback form store: availability and cancellation states, a chosen rating, a
 * loaded form, and edits to tags, comment and email before Submit.
 */
package com.jalveno.app.sdk.feature.feedback.domain.redux

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormError
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormState
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormTag

internal sealed interface FeedbackFormAction : ReduxAction {
    object Refresh : FeedbackFormAction
    object SetAvailable : FeedbackFormAction
    object SetUnavailable : FeedbackFormAction
    object SetCanceled : FeedbackFormAction
    data class SetError(val error: FeedbackFormError) : FeedbackFormAction
    /**
     * The rating is a plain Int with no range enforced by the type;
     * FeedbackFormSideEffect.InitFeedbackForm takes the same Int.
     */
    data class SelectRate(val rate: Int) : FeedbackFormAction
    /**
     * Replaces the form held in state with a whole FeedbackFormState.Form.
     */
    data class SetForm(val form: FeedbackFormState.Form) : FeedbackFormAction
    object Submit : FeedbackFormAction
    /**
     * Carries the full set of selected tags, not one tag to toggle.
     */
    data class ChangeTags(val tags: Set<FeedbackFormTag>) : FeedbackFormAction
    data class ChangeComment(val comment: String) : FeedbackFormAction
    data class ChangeEmail(val email: String) : FeedbackFormAction
}
