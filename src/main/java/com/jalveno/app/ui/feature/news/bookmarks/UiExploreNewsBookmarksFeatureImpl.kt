/*
 * Implements the bookmarks feature by forwarding the requested animation to
 * Screens.createAnimatedScreen and returning its screen; the class has no dependencies and keeps
 * no state.
 */
package com.jalveno.app.ui.feature.news.bookmarks

import com.jalveno.app.ui.api.explore.news.bookmarks.UiExploreNewsBookmarksFeature
import com.jalveno.app.ui.feature.news.bookmarks.ui.Screens
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

internal class UiExploreNewsBookmarksFeatureImpl @Inject constructor() : UiExploreNewsBookmarksFeature {

    override fun createAnimatedScreen(animation: Animation): AnimatedScreen {
        return Screens.createAnimatedScreen(animation)
    }
}
