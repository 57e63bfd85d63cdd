package com.valsarex.system.navigation.animation

/**
 * Animation resources of a screen's fragment transaction; 0 is no animation.
 */
data class Animation(
    val enterAnimation: Int,
    val exitAnimation: Int,
    val popEnterAnimation: Int = 0,
    val popExitAnimation: Int = 0,
)
