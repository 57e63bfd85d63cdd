/*
 * Declares how callers get the explore main screen, taking no arguments.
 */
package com.jalveno.app.ui.api.explore

import com.valsarex.system.navigation.animation.AnimatedScreen

interface UiExploreMainFeature {
    fun getFragmentScreen(): AnimatedScreen
}
