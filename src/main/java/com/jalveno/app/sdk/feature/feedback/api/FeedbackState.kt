/*
 * Combines the form phase and the suggested-articles state into one snapshot, and adds internal
 * nullable readers for each Form field. Each reader returns the field only when the state is Form,
 * and null for all five other phases. So null marks a non-Form phase, never an empty field: a
 * blank comment still comes back as blank text.
 */
package com.jalveno.app.sdk.feature.feedback.api

data class FeedbackState(
    val formState: FeedbackFormState,
    val articlesState: SuggestedArticlesState,
)

/**
 * Lists every non-Form case instead of using else, so adding a phase to the sealed interface
 * forces a compile-time decision here. For example, Loading gives null, while Form with rate 4
 * gives 4.
 */
internal val FeedbackFormState.rate: Int?
    get() = when (this) {
        is FeedbackFormState.None,
        is FeedbackFormState.Error,
        is FeedbackFormState.Loading,
        is FeedbackFormState.Unavailable,
        is FeedbackFormState.Available -> {
            null
        }
        is FeedbackFormState.Form -> {
            rate
        }
    }

internal val FeedbackFormState.availableTags: List<FeedbackFormTag>?
    get() = when (this) {
        is FeedbackFormState.None,
        is FeedbackFormState.Error,
        is FeedbackFormState.Loading,
        is FeedbackFormState.Unavailable,
        is FeedbackFormState.Available -> {
            null
        }
        is FeedbackFormState.Form -> {
            availableTags
        }
    }

internal val FeedbackFormState.selectedTags: Set<FeedbackFormTag>?
    get() = when (this) {
        is FeedbackFormState.None,
        is FeedbackFormState.Error,
        is FeedbackFormState.Loading,
        is FeedbackFormState.Unavailable,
        is FeedbackFormState.Available -> {
            null
        }
        is FeedbackFormState.Form -> {
            selectedTags
        }
    }

internal val FeedbackFormState.comment: String?
    get() = when (this) {
        is FeedbackFormState.None,
        is FeedbackFormState.Error,
        is FeedbackFormState.Loading,
        is FeedbackFormState.Unavailable,
        is FeedbackFormState.Available -> {
            null
        }
        is FeedbackFormState.Form -> {
            comment
        }
    }

/**
 * Returns the whole FeedbackFormEmail, so callers get both the value and isValid from one lookup.
 */
internal val FeedbackFormState.email: FeedbackFormEmail?
    get() = when (this) {
        is FeedbackFormState.None,
        is FeedbackFormState.Error,
        is FeedbackFormState.Loading,
        is FeedbackFormState.Unavailable,
        is FeedbackFormState.Available -> {
            null
        }
        is FeedbackFormState.Form -> {
            email
        }
    }
