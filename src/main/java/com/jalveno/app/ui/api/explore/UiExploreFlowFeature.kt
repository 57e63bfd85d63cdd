/*
 * Declares access to the explore flow's entry screen and its FlowRouter.
 */
package com.jalveno.app.ui.api.explore

import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen

interface UiExploreFlowFeature {
    fun getFragmentScreen(): AnimatedScreen

    fun getFlowRouter(): FlowRouter
}
