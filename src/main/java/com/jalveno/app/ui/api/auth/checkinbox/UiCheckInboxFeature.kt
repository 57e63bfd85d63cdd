/*
 * Builds the check-inbox screen as an AnimatedScreen from CheckInboxParams, using
 * ScreenAnimations.forwardAnimation when the caller passes no animation.
 */
package com.jalveno.app.ui.api.auth.checkinbox

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.ui.api.auth.checkinbox.entity.CheckInboxParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiCheckInboxFeature {

    fun getFragmentScreen(
        params: CheckInboxParams,
        animation: Animation = ScreenAnimations.forwardAnimation
    ): AnimatedScreen
}
