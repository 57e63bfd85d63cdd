/*
 * Pairs an animated screen with a navigation tab and a navigation resource id; the companion
 * `invoke` wraps any existing AnimatedScreen as a TabScreen.
 */
package com.jalveno.app.ui.feature.navigation.tabs.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.valsarex.system.navigation.animation.AnimatedScreen

interface TabScreen : AnimatedScreen {

    val tab: Tab
    val navigationIdRes: Int

    companion object {
        operator fun invoke(navigationIdRes: Int, tab: Tab, screen: AnimatedScreen): TabScreen {
            // Only fragment creation goes to the wrapped screen; the other screen settings keep their defaults.
            return object : TabScreen {
                override val tab: Tab = tab
                override val navigationIdRes: Int = navigationIdRes
                /**
                 * The key comes from the tab, not the wrapped screen, so two wraps of the same tab
                 * share one key.
                 */
                override val screenKey: String = tab.screenKey

                override fun createFragment(factory: FragmentFactory): Fragment =
                    screen.createFragment(factory)
            }
        }
    }
}
