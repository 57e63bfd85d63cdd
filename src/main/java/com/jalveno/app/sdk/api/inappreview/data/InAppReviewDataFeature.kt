/*
 * Suspending review contract: initialize returns availability or an error; launch returns success,
 * error or unavailability.
 */
package com.jalveno.app.sdk.api.inappreview.data

import android.app.Activity
import com.jalveno.app.sdk.api.inappreview.data.entity.InAppReviewInitResult
import com.jalveno.app.sdk.api.inappreview.data.entity.InAppReviewLaunchResult

interface InAppReviewDataFeature {

    suspend fun initialize(): InAppReviewInitResult

    suspend fun launch(activity: Activity): InAppReviewLaunchResult
}
