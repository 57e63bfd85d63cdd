/*
 * Two modes of the address input field, used as AddressInputFieldState.mode.
 */
package com.jalveno.app.widget.view.addressinputfield.domain.entity

enum class Mode {
    ReadyToScan,
    InProgress
}
