package com.jalveno.app

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Router
import com.valsarex.system.navigation.FlowRouter

/** The navigator a test gives a router in place of the screens' fragments: it hands each command to [record]. */
fun recorder(record: (Command) -> Unit): Navigator = object : Navigator {
    override fun applyCommands(commands: Array<out Command>) = commands.forEach(record)
}

/** [router] (by default a new flow router) with a navigator that hands each of its commands to [record]. */
fun recordingRouter(router: FlowRouter = FlowRouter(Router()), record: (Command) -> Unit): FlowRouter =
    router.also { Cicerone.create(it).getNavigatorHolder().setNavigator(recorder(record)) }
