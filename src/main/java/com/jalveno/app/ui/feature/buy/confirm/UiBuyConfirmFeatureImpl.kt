/*
 * Supplies the buy confirm screen: createAnimatedScreen wraps the given animation in an
 * AnimatedScreen whose factory lambda ignores its argument and builds a new ConfirmFragment each
 * time it runs.
 */
package com.jalveno.app.ui.feature.buy.confirm

import com.jalveno.app.ui.api.buy.confirm.UiBuyConfirmFeature
import com.jalveno.app.ui.feature.buy.confirm.ui.ConfirmFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

import javax.inject.Inject

class UiBuyConfirmFeatureImpl @Inject constructor() : UiBuyConfirmFeature {

    override fun createAnimatedScreen(
        animation: Animation,
    ): AnimatedScreen {
        return AnimatedScreen(animation = animation) { factory ->
            ConfirmFragment()
        }
    }
}
