/*
 * Side effects of the feedback form store: checking availability, setting up the form for a
 * rating, and submitting a filled form.
 */
package com.jalveno.app.sdk.feature.feedback.domain.redux

import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormState

internal sealed interface FeedbackFormSideEffect : ReduxSideEffect {
    object CheckAvailable : FeedbackFormSideEffect
    data class InitFeedbackForm(val rate: Int) : FeedbackFormSideEffect
    /**
     * Submit carries the whole form, while the Submit action carries nothing.
     */
    data class Submit(val form: FeedbackFormState.Form) : FeedbackFormSideEffect
}
