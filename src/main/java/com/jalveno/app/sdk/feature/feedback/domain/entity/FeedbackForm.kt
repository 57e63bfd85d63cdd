/*
 * Form data returned by form initialization, which the store turns into the Form state with its
 * tags as a set.
 */
package com.jalveno.app.sdk.feature.feedback.domain.entity

import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormTag

internal data class FeedbackForm(
    val transactionId: String?,
    val rate: Int,
    val availableTags: List<FeedbackFormTag>,
    val tags: List<FeedbackFormTag>,
    val comment: String
)
