/*
 * Loading until known, then whether an in-app review is available.
 */
package com.jalveno.app.sdk.api.rateus.entity

sealed interface RateUsState {

    data object Loading : RateUsState

    data object InAppReviewAvailable : RateUsState

    data object InAppReviewUnavailable : RateUsState

}
