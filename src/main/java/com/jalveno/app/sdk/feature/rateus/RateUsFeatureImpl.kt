/*
 * Exposes the rate-us feature by handing every call to RateUsInteractor: state is the interactor's
 * flow, a review request launches the in-app review, and dismissing counts as negative feedback.
 */
package com.jalveno.app.sdk.feature.rateus

import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.sdk.api.rateus.entity.RateUsState
import com.jalveno.app.sdk.feature.rateus.domain.interactor.RateUsInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

internal class RateUsFeatureImpl @Inject constructor(
    private val interactor: RateUsInteractor,
) : RateUsFeature {

    override val state: StateFlow<RateUsState> = interactor.state

    override fun requestReview() {
        interactor.launchInAppReview()
    }

    override fun dismiss() {
        interactor.reportNegativeFeedback()
    }
}
