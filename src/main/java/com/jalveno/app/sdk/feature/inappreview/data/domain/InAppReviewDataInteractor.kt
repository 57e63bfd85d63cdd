/*
 * Domain step between the data feature and the repository: both suspending calls pass straight
 * through, so init must still succeed before launchReview can show a review.
 */
package com.jalveno.app.sdk.feature.inappreview.data.domain

import android.app.Activity

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.inappreview.data.entity.InAppReviewInitResult
import com.jalveno.app.sdk.api.inappreview.data.entity.InAppReviewLaunchResult

import javax.inject.Inject

internal class InAppReviewDataInteractor @Inject constructor(
    private val repository: InAppReviewDataRepository,
    private val dispatchers: Dispatchers
) {

    suspend fun init(): InAppReviewInitResult =
        repository.init()

    suspend fun launchReview(activity: Activity): InAppReviewLaunchResult =
        repository.launchReview(activity)
}
