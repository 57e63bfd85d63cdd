/*
 * Groups the address input's done, scan and text-change handlers so they are passed together.
 */
package com.jalveno.app.ui.feature.addresschoice.ui

data class AddressInputCallbacks(
    val onDone: () -> Unit,
    val onScan: () -> Unit,
    val onValueChange: (String) -> Unit,
)
