package com.jalveno.app.compose.ui_kit.bottomnav

/**
 * The two label style choices that each TabTextState variant carries.
 */
enum class TabTextStyle {
    CaptionRegular9,
    CaptionRegular11,
}
