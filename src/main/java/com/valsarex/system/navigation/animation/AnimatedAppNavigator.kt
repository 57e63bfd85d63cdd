package com.valsarex.system.navigation.animation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * An AppNavigator that shows each AnimatedScreen with its animation. Going back from the first
 * screen is left to the host (notifyHost).
 */
open class AnimatedAppNavigator(
    activity: FragmentActivity,
    fragmentContainerId: Int,
    fragmentManager: FragmentManager = activity.supportFragmentManager,
) : AppNavigator(activity, fragmentContainerId, fragmentManager) {

    override fun setupFragmentTransaction(
        screen: FragmentScreen,
        fragmentTransaction: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment
    ) {
        val animation = (screen as? AnimatedScreen)?.animation ?: return
        fragmentTransaction.setCustomAnimations(
            animation.enterAnimation,
            animation.exitAnimation,
            animation.popEnterAnimation,
            animation.popExitAnimation,
        )
    }

    override fun activityBack() = notifyHost()

    /**
     * Called when there is no screen to go back to. By default the activity finishes.
     */
    open fun notifyHost() = super.activityBack()
}
