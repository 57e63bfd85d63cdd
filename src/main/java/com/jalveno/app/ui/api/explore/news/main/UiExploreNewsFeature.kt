/*
 * Declares a single factory for the news screen; callers may override the default forward
 * animation with any Animation.
 */
package com.jalveno.app.ui.api.explore.news.main

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiExploreNewsFeature {
    fun createScreen(animation: Animation = ScreenAnimations.forwardAnimation): AnimatedScreen
}
