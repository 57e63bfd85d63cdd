package com.jalveno.app.sdk.feature.feedback.api

/**
 * The form state and the articles state vary independently within one snapshot.
 */
data class FeedbackState(
    val formState: FeedbackFormState,
    val articlesState: SuggestedArticlesState,
)
