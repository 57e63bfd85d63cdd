/*
 * Closed set of processing states the base screen can display, so a when over it needs no else
 * branch.
 */
package com.jalveno.app.features.processing.ui.base

sealed interface ProcessingScreen {
    object None : ProcessingScreen
    object OnHold : ProcessingScreen
    object Finished : ProcessingScreen
    object Instruction : ProcessingScreen
    object Exchange : ProcessingScreen
    object Refunded : ProcessingScreen
    object Expired : ProcessingScreen
    object Failed : ProcessingScreen
}
