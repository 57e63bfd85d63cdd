/*
 * Contract for the review data source: init prepares a review and launchReview shows it, and each
 * reports its outcome as a result value.
 */
package com.jalveno.app.sdk.feature.inappreview.data.domain

import android.app.Activity

import com.jalveno.app.sdk.api.inappreview.data.entity.InAppReviewInitResult
import com.jalveno.app.sdk.api.inappreview.data.entity.InAppReviewLaunchResult

internal interface InAppReviewDataRepository {

    suspend fun init(): InAppReviewInitResult

    suspend fun launchReview(activity: Activity): InAppReviewLaunchResult
}
