/*
 * Exposes the support flow's entry screen: each read of supportScreen builds a new AnimatedScreen
 * whose factory creates a fresh SupportFlowFragment.
 */
package com.jalveno.app.ui.feature.support.flow

import com.jalveno.app.ui.api.support.flow.UiSupportFlowFeature
import com.jalveno.app.ui.feature.support.flow.ui.SupportFlowFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import javax.inject.Inject

internal class UiSupportFlowFeatureImpl @Inject constructor() : UiSupportFlowFeature {

    override val supportScreen: AnimatedScreen
        get() = AnimatedScreen { SupportFlowFragment() }

}
