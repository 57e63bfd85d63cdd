package com.jalveno.app.ui.feature.feedback.rateus.ui

/**
 * Maps one-to-one from RateUsState; the screen uses it to pick the button's action.
 */
enum class InAppReviewAvailabilityState {
    Loading,
    InAppReviewUnavailable, // it means we will launch Play Store screen
    InAppReviewAvailable // it means we will launch Google Review Flow
}
