package com.jalveno.app.features.settings.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.z_2
import com.jalveno.app.base.di.DI
import com.jalveno.app.features.settings.ui.flow.SettingsFlowFragment
import com.jalveno.app.ui.Screens
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import javax.inject.Inject
import mb0.l_2

class UiSettingsFlowFeatureImpl @Inject constructor() : UiSettingsFlowFeature {

    /**
     * Looked up in the settings tab flow scope on every call; nothing is cached here.
     */
    override fun getRouter(): FlowRouter =
        l_2.d(DI.SETTINGS_TAB_FLOW_SCOPE).b(FlowRouter::class.java)

    /**
     * The getter builds a new AnimatedScreen on each read.
     */
    override val rootScreen: AnimatedScreen
        get() = AnimatedScreen.create(
            createFragment = ::createFragment,
        )

    override fun getSecondaryScreen(): AnimatedScreen =
        Screens.secondaryScreen()

    /**
     * The factory argument is unused; each call makes a fresh fragment.
     */
    private fun createFragment(factory: z_2): Fragment = SettingsFlowFragment()

}
