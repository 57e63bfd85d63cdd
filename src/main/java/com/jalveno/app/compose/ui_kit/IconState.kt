/*
 * Pairs an Int id with an optional Int tint id.
 */
package com.jalveno.app.compose.ui_kit

data class IconState(
    val id: Int,
    val tintId: Int?
)
