/*
 * The three states a button can be in; the alpha extensions and woBackgroundContentOpacity map
 * each state to an opacity.
 */
package com.jalveno.app.compose.ui_kit.buttons.api

enum class ButtonState {
    IDLE,
    DISABLED,
    LOADING;

    /**
     * The empty companion lets other code declare extension members on ButtonState.Companion.
     */
    companion object;
}
