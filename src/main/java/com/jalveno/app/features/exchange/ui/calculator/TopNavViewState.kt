/*
 * Single flag telling the top navigation whether to show a back button.
 */
package com.jalveno.app.features.exchange.ui.calculator

data class TopNavViewState(
    val showBackButton: Boolean
)
