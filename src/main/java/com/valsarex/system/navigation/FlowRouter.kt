package com.valsarex.system.navigation

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen

/**
 * The router of one flow: its screens navigate inside the flow's container, while startFlow and
 * finishFlow act on the parent router that hosts the flow. An exit on the flow's last screen reaches
 * the flow's host through AnimatedAppNavigator.notifyHost, which finishes the flow.
 */
class FlowRouter(private val parentRouter: Router) : Router() {

    fun startFlow(screen: Screen) = parentRouter.navigateTo(screen)

    fun finishFlow() = parentRouter.exit()
}
