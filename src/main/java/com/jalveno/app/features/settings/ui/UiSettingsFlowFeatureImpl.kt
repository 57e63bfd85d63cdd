/*
 * Supplies the settings tab's navigation pieces. These are a router resolved from the settings tab
 * flow scope, a root screen that hosts SettingsFlowFragment, and the settings screen as the
 * secondary screen.
 */
package com.jalveno.app.features.settings.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.base.di.DI
import com.jalveno.app.features.settings.ui.flow.SettingsFlowFragment
import com.jalveno.app.ui.Screens
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import javax.inject.Inject
import toothpick.Toothpick

class UiSettingsFlowFeatureImpl @Inject constructor() : UiSettingsFlowFeature {

    /**
     * This is resolved on every read and not cached, so the scope named DI.settingsTabFlowScope is
     * opened or reused on each access.
     */
    override val router: FlowRouter
        get() = Toothpick.openScope(DI.settingsTabFlowScope).getInstance(FlowRouter::class.java)

    override val rootScreen: AnimatedScreen
        get() = AnimatedScreen(
            createFragment = ::createFragment,
        )

    override val secondaryScreen: AnimatedScreen
        get() = Screens.Settings()

    /**
     * The factory argument is ignored; the fragment is always built with its no-argument
     * constructor.
     */
    private fun createFragment(@Suppress("UNUSED_PARAMETER") factory: FragmentFactory): Fragment = SettingsFlowFragment()

}
