/*
 * Declares how to get the alerts list as an animated screen for navigation.
 */
package com.jalveno.app.ui.api.alerts.list

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.alerts.list.entity.AlertsListParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiAlertsListFeature {
    /**
     * Both parameters have defaults, no ticker and the forward animation, so a call with no
     * arguments is valid.
     */
    fun getFragmentScreen(
        entryParams: AlertsListParams = AlertsListParams(ticker = null),
        animation: Animation = ScreenAnimations.forwardAnimation
    ): AnimatedScreen
}
