/*
 * Turns the public in-app review calls into actions dispatched to the redux store and exposes that
 * store's state, so callers see outcomes as state changes instead of return values.
 */
package com.jalveno.app.sdk.feature.inappreview

import android.app.Activity

import com.jalveno.app.sdk.api.inappreview.InAppReviewFeature
import com.jalveno.app.sdk.feature.inappreview.domain.redux.InAppReviewAction
import com.jalveno.app.sdk.feature.inappreview.domain.redux.InAppReviewReduxStore

import javax.inject.Inject

internal class InAppReviewFeatureImpl @Inject constructor(
    private val reduxStore: InAppReviewReduxStore
) : InAppReviewFeature {

    override val state = reduxStore.state

    override fun initialize() {
        reduxStore.dispatch(InAppReviewAction.Init)
    }

    override fun launch(activity: Activity) {
        reduxStore.dispatch(InAppReviewAction.Launch(activity))
    }
}
