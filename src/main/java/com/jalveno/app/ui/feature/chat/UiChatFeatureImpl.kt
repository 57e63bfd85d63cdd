/*
 * Supplies the chat screen for navigation: createScreen wraps the caller's animation in an
 * AnimatedScreen whose builder lambda ignores the FragmentFactory it is handed and constructs a
 * fresh ChatFragment each time it runs.
 */
package com.jalveno.app.ui.feature.chat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.support.chat.UiChatFeature
import com.jalveno.app.ui.feature.chat.ui.ChatFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiChatFeatureImpl @Inject constructor() : UiChatFeature {

    override fun createScreen(animation: Animation): AnimatedScreen {
        return AnimatedScreen(animation = animation) { factory ->
            createChatFragment(factory)
        }
    }

    private fun createChatFragment(factory: FragmentFactory): Fragment {
        return ChatFragment()
    }
}
