package com.jalveno.app.ui.api.navigation.tabs

import com.valsarex.system.navigation.animation.AnimatedScreen
import i90.f0_2
import i90.p0_2

interface UiNavigationTabsFeature {
    fun getTabsFlow(): p0_2

    fun getTabsScreen(): AnimatedScreen

    fun getTabSelections(): f0_2<TabEvent>

    /**
     * Every selection must state its cause; there is no default value.
     */
    fun selectTab(
        tab: Tab,
        cause: TabSelectionCause
    )

    fun resetTabs()
}
