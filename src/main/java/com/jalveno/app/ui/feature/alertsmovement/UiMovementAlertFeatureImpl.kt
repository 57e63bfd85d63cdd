/*
 * Exposes the movement alert screen to navigation. getFragmentScreen wraps a deferred fragment
 * builder in an AnimatedScreen. When that builder runs, it converts the API params into screen
 * params and creates MovementAlertFragment from them. The conversion copies key and ticker and
 * maps the type case by case.
 */
package com.jalveno.app.ui.feature.alertsmovement

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.alerts.movement.UiMovementAlertFeature
import com.jalveno.app.ui.api.alerts.movement.entity.AlertMovementParams
import com.jalveno.app.ui.feature.alertsmovement.ui.MovementAlertFragment
import com.jalveno.app.ui.feature.alertsmovement.ui.MovementAlertScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiMovementAlertFeatureImpl @Inject constructor() : UiMovementAlertFeature {

    /**
     * The fragment is not built here: the lambda runs only when AnimatedScreen invokes it with a
     * FragmentFactory, and the params captured at this call are reused on every invocation.
     */
    override fun getFragmentScreen(
        params: AlertMovementParams,
        animation: Animation
    ): AnimatedScreen =
        AnimatedScreen(
            animation = animation,
            createFragment = { createFragment(params, it) }
        )

    /**
     * The screen params are rebuilt on each call, so every fragment created for this screen gets a
     * fresh copy.
     */
    private fun createFragment(
        params: AlertMovementParams,
        factory: FragmentFactory
    ): Fragment {
        return MovementAlertFragment.newInstance(params.toScreenParams())
    }
}

/**
 * Maps API params onto screen params. Update keeps its alertId. The
 * when has no else branch, so a new Type must be mapped here.
 */
internal fun AlertMovementParams.toScreenParams(): MovementAlertScreenParams {
    return MovementAlertScreenParams(
        key = this.key,
        ticker = this.ticker,
        type = when (val type = this.type) {
            is AlertMovementParams.Type.Create -> MovementAlertScreenParams.Type.Create
            is AlertMovementParams.Type.Update ->
                MovementAlertScreenParams.Type.Update(
                    alertId = type.alertId
                )
        }
    )
}
