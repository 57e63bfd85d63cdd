/*
 * Wraps the alerts list fragment in an AnimatedScreen for callers of UiAlertsListFeature. Entry
 * params are mapped to screen params that carry only the ticker, and the fragment is built from
 * those. The animation is passed through unchanged.
 */
package com.jalveno.app.ui.feature.alertslist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature
import com.jalveno.app.ui.api.alerts.list.entity.AlertsListParams
import com.jalveno.app.ui.feature.alertslist.ui.AlertsListFragment
import com.jalveno.app.ui.feature.alertslist.ui.AlertsListScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiAlertsListFeatureImpl @Inject constructor() : UiAlertsListFeature {
    override fun getFragmentScreen(entryParams: AlertsListParams, animation: Animation): AnimatedScreen {
        // The fragment is not created here. Building it is left to the lambda handed to
        // AnimatedScreen.
        return AnimatedScreen(animation = animation) { factory -> createScreen(entryParams, factory) }
    }

    companion object {
        private fun createScreen(params: AlertsListParams, factory: FragmentFactory): Fragment {
            return AlertsListFragment.newInstance(params.toScreenParams())
        }
    }
}

internal fun AlertsListParams.toScreenParams(): AlertsListScreenParams = this.mapToScreenParams()
private fun AlertsListParams.mapToScreenParams(): AlertsListScreenParams {
    // Only ticker is carried over, so any other data in AlertsListParams does not reach the
    // screen.
    return AlertsListScreenParams(ticker)
}
