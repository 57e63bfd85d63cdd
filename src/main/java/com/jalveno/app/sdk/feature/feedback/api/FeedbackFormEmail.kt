/*
 * Pairs email text with a validity flag that defaults to true before any input.
 */
package com.jalveno.app.sdk.feature.feedback.api

data class FeedbackFormEmail(
    val value: String = "",
    val isValid: Boolean = true,
)
