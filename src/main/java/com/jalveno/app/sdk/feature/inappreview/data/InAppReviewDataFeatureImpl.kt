/*
 * Suspending entry point of the review data layer: both calls forward to the interactor and return
 * its result unchanged, so errors the repository catches arrive as error results, not thrown
 * exceptions.
 */
package com.jalveno.app.sdk.feature.inappreview.data

import android.app.Activity

import com.jalveno.app.sdk.api.inappreview.data.InAppReviewDataFeature
import com.jalveno.app.sdk.api.inappreview.data.entity.InAppReviewInitResult
import com.jalveno.app.sdk.api.inappreview.data.entity.InAppReviewLaunchResult
import com.jalveno.app.sdk.feature.inappreview.data.domain.InAppReviewDataInteractor

import javax.inject.Inject

internal class InAppReviewDataFeatureImpl @Inject constructor(
    private val interactor: InAppReviewDataInteractor
) : InAppReviewDataFeature {

    override suspend fun initialize(): InAppReviewInitResult =
        interactor.init()

    override suspend fun launch(activity: Activity): InAppReviewLaunchResult =
        interactor.launchReview(activity)
}
