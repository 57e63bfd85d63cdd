/*
 * Pairs an icon's Int id with an optional tint id that may be null.
 */
package com.jalveno.app.compose.ui_kit.inputs

data class IconState(
    val id: Int,
    val tintId: Int?
)
