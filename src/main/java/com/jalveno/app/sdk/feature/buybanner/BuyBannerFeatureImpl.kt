/*
 * Implements the banner feature by holding the interactor's state, captured once when the instance
 * is constructed.
 */
package com.jalveno.app.sdk.feature.buybanner

import com.jalveno.app.sdk.api.buy.buybanner.BuyBannerFeature
import com.jalveno.app.sdk.feature.buybanner.domain.interactor.BuyBannerInteractor
import javax.inject.Inject

internal class BuyBannerFeatureImpl @Inject constructor(
    private val interactor: BuyBannerInteractor,
) : BuyBannerFeature {

    private val bannerState = interactor.state
}
