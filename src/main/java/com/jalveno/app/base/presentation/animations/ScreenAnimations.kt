/*
 * Holds shared Animation presets that pair enter, exit, pop-enter and pop-exit animation resources
 * for screen transitions. The forward and backward presets share the same exit resource and differ
 * only in how screens come in and how popped screens leave.
 */
package com.jalveno.app.base.presentation.animations

import com.jalveno.app.base.presentation.R
import com.valsarex.system.navigation.animation.Animation

object ScreenAnimations {
    val forwardAnimation = Animation(
        enterAnimation = R.anim.screen_forward_enter,
        exitAnimation = R.anim.screen_exit,
        popEnterAnimation = R.anim.screen_forward_pop_enter,
        popExitAnimation = R.anim.screen_forward_pop_exit,
    )
    val backwardAnimation = Animation(
        enterAnimation = R.anim.screen_backward_enter,
        exitAnimation = R.anim.screen_exit,
        popEnterAnimation = R.anim.screen_backward_pop_enter,
        popExitAnimation = R.anim.screen_backward_pop_exit,
    )
    private val replaceAnimation = Animation(
        enterAnimation = R.anim.screen_forward_enter,
        exitAnimation = R.anim.screen_exit,
        popEnterAnimation = R.anim.screen_backward_pop_enter,
        popExitAnimation = R.anim.screen_backward_pop_exit,
    )
    /**
     * Only enter and exit are given, so the pop animations fall back to Animation's defaults.
     */
    val modalAnimation = Animation(
        enterAnimation = R.anim.screen_modal_enter,
        exitAnimation = R.anim.screen_modal_exit,
    )

    /**
     * Only popping away is animated here; the other three slots get 0 instead of a resource id.
     */
    val exitAnimation = Animation(
        enterAnimation = 0,
        exitAnimation = 0,
        popEnterAnimation = 0,
        popExitAnimation = R.anim.screen_exit_pop_exit,
    )
}
