/*
 * Implements the processing flow feature contract by delegating to the app-wide Screens factory,
 * which turns a transaction id into an animated processing screen.
 */
package com.jalveno.app.features.processing.ui

import com.jalveno.app.ui.Screens
import com.jalveno.app.ui.api.processing.UiProcessingFlowFeature
import com.valsarex.system.navigation.animation.AnimatedScreen

import javax.inject.Inject

class UiProcessingFlowFeatureImpl @Inject constructor() : UiProcessingFlowFeature {

    override fun getProcessingScreen(transactionId: String): AnimatedScreen {
        return Screens.processingFlow(transactionId)
    }
}
