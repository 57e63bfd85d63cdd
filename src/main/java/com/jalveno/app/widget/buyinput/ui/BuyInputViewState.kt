/*
 * Immutable snapshot of what the buy input shows: text field state, an optional network badge,
 * click-only mode and which action buttons appear.
 */
package com.jalveno.app.widget.buyinput.ui

import com.jalveno.app.compose.ui_kit.badges.NetworkTypeData
import com.jalveno.app.compose.ui_kit.inputs.TextInputStateNew

internal data class BuyInputViewState(
    val inputState: TextInputStateNew,
    val network: NetworkTypeData?,
    val isOnlyClickable: Boolean,
    val showQrButton: Boolean,
    val showClipboardButton: Boolean,
) {
    companion object
}
