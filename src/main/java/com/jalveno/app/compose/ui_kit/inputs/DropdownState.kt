/*
 * Holds a dropdown's label, optional text, icon and network type, plus an enabled flag.
 */
package com.jalveno.app.compose.ui_kit.inputs

data class DropdownState(
    val label: String,
    val text: String?,
    val iconState: IconState?,
    val networkType: String?,
    val isEnabled: Boolean
)
