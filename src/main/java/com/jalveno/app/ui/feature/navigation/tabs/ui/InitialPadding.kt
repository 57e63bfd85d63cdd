/*
 * Holds four integer edge offsets: left, top, right and bottom.
 */
package com.jalveno.app.ui.feature.navigation.tabs.ui

internal data class InitialPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
)
