/*
 * Bundles a tab click handler, which receives an Int index, and an exit handler.
 */
package com.jalveno.app.ui.feature.auth.ui.auth.compose

data class AuthCallbacks(
    val onTabClick: (Int) -> Unit,
    val onExit: () -> Unit,
)
