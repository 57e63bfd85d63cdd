package com.jalveno.app.compose.ui_kit.tabs

/**
 * Slots of a tab row: the tabs, the divider and the indicator.
 */
internal enum class CustomTabSlots {
    Tabs, Divider, Indicator;
}
