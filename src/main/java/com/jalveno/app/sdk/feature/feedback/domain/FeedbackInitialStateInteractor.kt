/*
 * Builds the starting feedback screen state, with no form shown and an empty list of suggested
 * articles. The class keeps no state, so each call returns a new FeedbackState.
 */
package com.jalveno.app.sdk.feature.feedback.domain

import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormState
import com.jalveno.app.sdk.feature.feedback.api.FeedbackState
import com.jalveno.app.sdk.feature.feedback.api.SuggestedArticlesState
import javax.inject.Inject

internal class FeedbackInitialStateInteractor @Inject constructor() {

    operator fun invoke(): FeedbackState {
        return FeedbackState(
            formState = FeedbackFormState.None,
            articlesState = SuggestedArticlesState(
                articles = emptyList()
            )
        )
    }
}
