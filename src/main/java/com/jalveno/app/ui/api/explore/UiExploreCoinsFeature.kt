/*
 * Declares how callers get the explore coins screen from a category name and slug, a period, and
 * flags for starting input and showing a title.
 */
package com.jalveno.app.ui.api.explore

import com.jalveno.app.base.presentation.animations.ScreenAnimations
import com.jalveno.app.sdk.api.explore.entity.Period
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiExploreCoinsFeature {
    /**
     * Unless given, searchQuery is null, animation is forward and mode is
     * ExploreCoinsLaunchMode.View.
     */
    fun getFragmentScreen(
        categoryName: String,
        categorySlug: String,
        period: Period,
        shouldStartInput: Boolean,
        shouldHaveTitle: Boolean,
        searchQuery: String? = null,
        animation: Animation = ScreenAnimations.forwardAnimation,
        mode: ExploreCoinsLaunchMode = ExploreCoinsLaunchMode.View,
    ): AnimatedScreen
}
