/*
 * Exposes the target alert screen to other modules. getFragmentScreen wraps a lambda in an
 * AnimatedScreen that uses the caller's animation. That lambda converts the public
 * AlertsTargetParams into TargetAlertScreenParams and then builds TargetAlertFragment.
 */
package com.jalveno.app.ui.feature.alertstarget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.alerts.target.UiTargetAlertFeature
import com.jalveno.app.ui.api.alerts.target.entity.AlertsTargetParams
import com.jalveno.app.ui.feature.alertstarget.ui.TargetAlertFragment
import com.jalveno.app.ui.feature.alertstarget.ui.TargetAlertScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

internal class UiTargetAlertFeatureImpl @Inject constructor() : UiTargetAlertFeature {

    override fun getFragmentScreen(
        params: AlertsTargetParams,
        animation: Animation
    ): AnimatedScreen {
        return AnimatedScreen(animation = animation) { createFragment(params, it) }
    }

    private fun createFragment(params: AlertsTargetParams, factory: FragmentFactory): Fragment {
        val screenParams = params.toScreenParams()
        return TargetAlertFragment.newInstance(screenParams)
    }

}

/**
 * Copies key and ticker unchanged. An Update keeps its alertId and a Create maps to Create. The
 * when has no else branch, so a new Type subtype must be mapped here before this compiles.
 */
private fun AlertsTargetParams.toScreenParams(): TargetAlertScreenParams {
    return TargetAlertScreenParams(
        key,
        ticker,
        when (type) {
            is AlertsTargetParams.Type.Create -> TargetAlertScreenParams.Type.Create
            is AlertsTargetParams.Type.Update -> TargetAlertScreenParams.Type.Update(
                (type as AlertsTargetParams.Type.Update).alertId
            )
        }
    )
}
