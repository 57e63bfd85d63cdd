package com.jalveno.app.compose.ui_kit.buttons.api

/**
 * A three-step animation phase, visible only inside this module.
 */
internal enum class AnimationState {
    Initial, Start, End
}
