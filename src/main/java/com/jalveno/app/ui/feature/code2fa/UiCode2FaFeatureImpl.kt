package com.jalveno.app.ui.feature.code2fa

import com.jalveno.app.ui.api.code2fa.UiCode2FaFeature
import com.jalveno.app.ui.api.code2fa.entity.Code2FaParams
import com.jalveno.app.ui.feature.code2fa.ui.Code2FactorFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

import javax.inject.Inject

class UiCode2FaFeatureImpl @Inject constructor() : UiCode2FaFeature {

    override fun getFragmentScreen(params: Code2FaParams, animation: Animation): AnimatedScreen {
        // Conversion runs once, outside the factory lambda, so every fragment it creates gets the
        // same screen params; the factory argument is unused.
        val screenParams = params.toScreenParams()
        return AnimatedScreen(animation = animation) { factory ->
            Code2FactorFragment.newInstance(screenParams)
        }
    }
}
