package com.valsarex.system.navigation.animation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * A fragment screen that AnimatedAppNavigator shows with its animation.
 */
interface AnimatedScreen : FragmentScreen {

    val animation: Animation
        get() = Animation(0, 0)

    companion object {
        /**
         * Called as AnimatedScreen(animation) { factory -> fragment }. The key is the creator's
         * class, so the screens of one call site share it (as backTo needs).
         */
        operator fun invoke(
            animation: Animation = Animation(0, 0),
            createFragment: (FragmentFactory) -> Fragment,
        ): AnimatedScreen = object : AnimatedScreen {
            override val animation = animation
            override val screenKey: String = createFragment::class.java.name
            override fun createFragment(factory: FragmentFactory): Fragment = createFragment.invoke(factory)
        }
    }
}
