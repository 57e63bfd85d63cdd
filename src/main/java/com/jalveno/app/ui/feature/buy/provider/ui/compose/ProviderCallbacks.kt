/*
 * Bundles the three tap handlers that the Provider screen forwards to its caller.
 */
package com.jalveno.app.ui.feature.buy.provider.ui.compose

internal data class ProviderCallbacks(
    val onBack: () -> Unit,
    val onTryAgain: () -> Unit,
    val onShowProviders: () -> Unit,
)
