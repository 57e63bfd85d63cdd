package com.jalveno.app.sdk.api.inappreview

import android.app.Activity
import i90.p0_2

/**
 * initialize and launch return nothing, so their outcomes are read through getState().
 */
interface InAppReviewFeature {

    fun getState(): p0_2

    fun initialize()

    fun launch(activity: Activity)
}
