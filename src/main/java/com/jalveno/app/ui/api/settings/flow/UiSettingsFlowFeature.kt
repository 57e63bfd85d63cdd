/*
 * Exposes the settings flow's root and secondary animated screens along with its flow router.
 */
package com.jalveno.app.ui.api.settings.flow

import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen

interface UiSettingsFlowFeature {
    val rootScreen: AnimatedScreen
    val secondaryScreen: AnimatedScreen
    val router: FlowRouter
}
