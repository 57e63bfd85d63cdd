/*
 * Wraps the Play review manager in two steps that share one cached field. Init requests review
 * info and caches it, and launchReview uses that info to show the review flow, so init must
 * succeed before a launch can. Both methods await the Play tasks and turn exceptions into error
 * results instead of throwing.
 */
package com.jalveno.app.sdk.feature.inappreview.data.data

import android.app.Activity
import android.content.Context
import android.util.Log

import com.jalveno.app.sdk.api.inappreview.data.entity.InAppReviewError
import com.jalveno.app.sdk.api.inappreview.data.entity.InAppReviewInitResult
import com.jalveno.app.sdk.api.inappreview.data.entity.InAppReviewLaunchResult
import com.jalveno.app.sdk.feature.inappreview.data.di.LogTagName
import com.jalveno.app.sdk.feature.inappreview.data.domain.InAppReviewDataRepository

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import javax.inject.Inject

import kotlinx.coroutines.tasks.await

internal class InAppReviewDataRepositoryImpl @Inject constructor(
    context: Context,
    @LogTagName private val logTag: String
) : InAppReviewDataRepository {

    /**
     * Created once per repository instance; the module binds this class as a singleton, so there
     * is one manager and one cache.
     */
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)
    /**
     * Null until init succeeds, and null again after a successful launch.
     */
    private var reviewInfo: ReviewInfo? = null

    override suspend fun init(): InAppReviewInitResult {
        // Cached info ends init early, so repeated init calls make no new request.
        if (reviewInfo != null) {
            Log.d(logTag, "Requested in-app review init, already initialized.")
            return InAppReviewInitResult.ReviewAvailable
        } else {
            return try {
                val info = reviewManager.requestReviewFlow().await()
                Log.d(logTag, "Successfully initialized in-app review.")
                // Set only after the await returns, so a failed request leaves the field null and
                // a later init tries again.
                reviewInfo = info
                InAppReviewInitResult.ReviewAvailable
            } catch (e: Exception) {
                Log.w(logTag, "Error on initializing in-app review.", e)
                InAppReviewInitResult.Error(InAppReviewError(e))
            }
        }
    }

    override suspend fun launchReview(activity: Activity): InAppReviewLaunchResult {
        // Copied into a local so the null check and the launch use the same value.
        val info = reviewInfo

        return if (info == null) {
            Log.w(logTag, "Requested in-app review launch, but ReviewInfo is absent.")
            InAppReviewLaunchResult.LaunchUnavailable
        } else {
            try {
                reviewManager.launchReviewFlow(activity, info).await()
                // The cached info is used once and cleared after a launch, so a later launch needs
                // a new init; a failed launch keeps it for a retry.
                reviewInfo = null
                Log.d(logTag, "Successfully launched in-app review.")
                InAppReviewLaunchResult.Success
            } catch (e: Exception) {
                Log.e(logTag, "Error on launching in-app review.", e)
                InAppReviewLaunchResult.Error(InAppReviewError(e))
            }
        }
    }
}
