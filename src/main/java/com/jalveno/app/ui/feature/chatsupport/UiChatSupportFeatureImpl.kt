/*
 * Builds the chat support screen as an animated navigation screen. Each createScreen call pairs
 * the given animation with a fragment builder that ignores the FragmentFactory it receives and
 * returns a new ChatSupportFragment.
 */
package com.jalveno.app.ui.feature.chatsupport

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.support.chat.UiChatSupportFeature
import com.jalveno.app.ui.feature.chatsupport.ui.ChatSupportFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiChatSupportFeatureImpl @Inject constructor() : UiChatSupportFeature {
    override fun createScreen(animation: Animation): AnimatedScreen {
        return AnimatedScreen(
            animation = animation,
            createFragment = fun(_: FragmentFactory): Fragment {
                // A fresh fragment with no arguments, so it gets its data from its own scope and
                // view model.
                return ChatSupportFragment()
            }
        )
    }
}
