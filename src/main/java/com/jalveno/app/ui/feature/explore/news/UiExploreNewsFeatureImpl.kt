/*
 * Supplies the explore news screen through the UiExploreNewsFeature interface, built by injection
 * with no dependencies and passing the requested animation straight to Screens.
 */
package com.jalveno.app.ui.feature.explore.news

import com.jalveno.app.ui.api.explore.news.main.UiExploreNewsFeature
import com.jalveno.app.ui.feature.explore.news.ui.Screens
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

import javax.inject.Inject

class UiExploreNewsFeatureImpl @Inject constructor() :
    UiExploreNewsFeature {
    override fun createScreen(animation: Animation): AnimatedScreen = Screens.animatedNewsScreen(animation)
}
