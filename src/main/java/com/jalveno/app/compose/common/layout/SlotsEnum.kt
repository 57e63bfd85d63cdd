/*
 * Slot keys ScaffoldLayout passes to subcompose, keeping buttons and content apart.
 */
package com.jalveno.app.compose.common.layout

internal enum class SlotsEnum {
    FloatingButtons,
    Content
}
