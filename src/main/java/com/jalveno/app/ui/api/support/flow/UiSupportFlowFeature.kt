/*
 * Exposes the support screen as an animated screen for navigation.
 */
package com.jalveno.app.ui.api.support.flow

import com.valsarex.system.navigation.animation.AnimatedScreen

interface UiSupportFlowFeature {
    val supportScreen: AnimatedScreen
}
