/*
 * Plain data for a dropdown: label, optional text, icon, network type, enabled flag.
 */
package com.jalveno.app.compose.ui_kit

data class DropdownState(
    val label: String,
    val text: String?,
    val iconState: IconState?,
    val networkType: String?,
    val isEnabled: Boolean,
)
