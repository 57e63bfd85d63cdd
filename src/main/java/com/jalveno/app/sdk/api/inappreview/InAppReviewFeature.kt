/*
 * Exposes in-app review progress as a StateFlow; launch needs an Activity, initialize does not.
 */
package com.jalveno.app.sdk.api.inappreview

import com.jalveno.app.sdk.api.inappreview.entity.InAppReviewState
import android.app.Activity
import kotlinx.coroutines.flow.StateFlow
interface InAppReviewFeature {

    val state: StateFlow<InAppReviewState>

    fun initialize()

    fun launch(activity: Activity)
}
