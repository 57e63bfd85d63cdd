/*
 * Holds one tab's id, its icon and ripple resource ids, and its label state.
 */
package com.jalveno.app.compose.ui_kit.bottomnav

data class BottomNavTabState(
    val id: String,
    val iconId: Int,
    val textState: TabTextState,
    val rippleColorId: Int
)
