/*
 * Returns an AnimatedScreen for a transaction identified by its string id.
 */
package com.jalveno.app.ui.api.processing

import com.valsarex.system.navigation.animation.AnimatedScreen

interface UiProcessingFlowFeature {
    fun getProcessingScreen(transactionId: String): AnimatedScreen
}
