/*
 * Last recorded rate-us outcome; None, the stored default, means nothing is recorded yet.
 */
package com.jalveno.app.sdk.feature.rateus.domain.entity

internal enum class LastRateUsAction {
    None,
    NegativeFeedback,
    InAppReview,
}
