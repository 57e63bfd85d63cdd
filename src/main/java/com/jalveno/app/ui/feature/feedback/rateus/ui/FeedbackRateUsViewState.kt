/*
 * An immutable snapshot of the rate-us screen's texts, image resource and review availability.
 */
package com.jalveno.app.ui.feature.feedback.rateus.ui

import com.jalveno.app.base.resources.TextResource

data class FeedbackRateUsViewState(
    val text: TextResource,
    val description: TextResource,
    val imageId: Int,
    val buttonText: TextResource,
    val inAppReviewState: InAppReviewAvailabilityState
)
