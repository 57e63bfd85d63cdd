/*
 * Gives other modules the join-now screen without exposing its fragment. getJoinNowScreen wraps
 * JoinNowFragment in an AnimatedScreen that uses the caller's animation. It also turns the public
 * JoinNowParams into the fragment's parcelable JoinNowScreenParams.
 */
package com.jalveno.app.ui.feature.referralprogram.joinnow

import com.jalveno.app.ui.api.referralprogram.joinnow.UiJoinNowFeature
import com.jalveno.app.ui.api.referralprogram.joinnow.entity.JoinNowParams
import com.jalveno.app.ui.feature.referralprogram.joinnow.ui.JoinNowFragment
import com.jalveno.app.ui.feature.referralprogram.joinnow.ui.JoinNowScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiJoinNowFeatureImpl @Inject constructor() : UiJoinNowFeature {

    override fun getJoinNowScreen(
        params: JoinNowParams,
        animation: Animation
    ): AnimatedScreen = AnimatedScreen(animation = animation) { _ ->
        JoinNowFragment.newInstance(params.toScreenParams())
    }
}

/**
 * The when must cover every enum constant because it is used as an expression, so adding a
 * JoinNowParams.Type value stops compilation until it is mapped here.
 */
private fun JoinNowParams.toScreenParams(): JoinNowScreenParams = JoinNowScreenParams(
    type = when (type) {
        JoinNowParams.Type.SENDER -> JoinNowScreenParams.Type.SENDER
        JoinNowParams.Type.RECEIVER -> JoinNowScreenParams.Type.RECEIVER
        JoinNowParams.Type.RECEIVER_INFO -> JoinNowScreenParams.Type.RECEIVER_INFO
    },
    exitOnAuth = exitOnAuth
)
