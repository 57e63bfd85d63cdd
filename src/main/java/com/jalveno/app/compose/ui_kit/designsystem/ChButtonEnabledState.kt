/*
 * Button states; CLICKABLE_DISABLED looks grey but still accepts clicks.
 */
package com.jalveno.app.compose.ui_kit.designsystem

enum class ChButtonEnabledState {
    ENABLED,

    DISABLED,

    CLICKABLE_DISABLED
}
