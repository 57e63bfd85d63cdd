package com.valsarex.system.toothpick

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.valsarex.system.navigation.FlowRouter
import toothpick.config.Module

/**
 * The bindings of a flow scope: the flow's own FlowRouter (on top of parentRouter) and the
 * NavigatorHolder that the flow fragment attaches its navigator to.
 */
fun flowModule(parentRouter: Router): Module = Module().apply {
    val cicerone = Cicerone.create(FlowRouter(parentRouter))
    bind(FlowRouter::class.java).toInstance(cicerone.router)
    bind(NavigatorHolder::class.java).toInstance(cicerone.getNavigatorHolder())
}
