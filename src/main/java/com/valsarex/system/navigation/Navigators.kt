package com.valsarex.system.navigation

import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen

/**
 * Makes screens the whole stack: the first one as the root, each next one on top of it.
 */
fun Navigator.setScreens(vararg screens: Screen) {
    val commands = mutableListOf<Command>(BackTo(null), Replace(screens.first()))
    screens.drop(1).mapTo(commands) { Forward(it) }
    applyCommands(commands.toTypedArray())
}
