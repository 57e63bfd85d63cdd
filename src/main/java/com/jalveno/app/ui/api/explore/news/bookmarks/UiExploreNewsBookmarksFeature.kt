/*
 * Declares one factory returning the news bookmarks AnimatedScreen; the animation argument
 * defaults to ScreenAnimations.forwardAnimation when left out.
 */
package com.jalveno.app.ui.api.explore.news.bookmarks

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiExploreNewsBookmarksFeature {
    fun createAnimatedScreen(animation: Animation = ScreenAnimations.forwardAnimation): AnimatedScreen
}
