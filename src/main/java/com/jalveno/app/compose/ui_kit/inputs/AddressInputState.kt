/*
 * Holds the text field state plus an optional network name and badge colors.
 */
package com.jalveno.app.compose.ui_kit.inputs

data class AddressInputState(
    val inputState: TextInputState,
    val network: String?,
    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null,
)
