/*
 * A thin domain layer over InAppReviewDataFeature. Each suspend method forwards to a single data
 * call and returns its result unchanged, so callers get data-layer results directly.
 */
package com.jalveno.app.sdk.feature.inappreview.domain

import android.app.Activity

import com.jalveno.app.sdk.api.inappreview.data.InAppReviewDataFeature
import com.jalveno.app.sdk.api.inappreview.data.entity.InAppReviewInitResult
import com.jalveno.app.sdk.api.inappreview.data.entity.InAppReviewLaunchResult

import javax.inject.Inject

class InAppReviewInteractor @Inject constructor(
    private val dataFeature: InAppReviewDataFeature
) {

    suspend fun checkAvailability(): InAppReviewInitResult {
        return dataFeature.initialize()
    }

    /**
     * The activity is passed through untouched.
     */
    suspend fun launchReview(activity: Activity): InAppReviewLaunchResult {
        return dataFeature.launch(activity)
    }

}
