/*
 * Groups the address choice screen's close, done and address input callbacks.
 */
package com.jalveno.app.ui.feature.addresschoice.ui

data class AddressChoiceCallbacks(
    val onClose: () -> Unit,
    val onDone: () -> Unit,
    val addressInputCallbacks: AddressInputCallbacks,
)
