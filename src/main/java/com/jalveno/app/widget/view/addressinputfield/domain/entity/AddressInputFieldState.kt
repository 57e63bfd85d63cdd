/*
 * Immutable snapshot of what the address input field shows: whether it is editable, its mode, hint
 * and value text, and an optional network type and error.
 */
package com.jalveno.app.widget.view.addressinputfield.domain.entity

import com.jalveno.app.base.resources.TextResource

data class AddressInputFieldState(
    val editable: Boolean,
    val mode: Mode,
    val hint: TextResource,
    val value: TextResource,
    val networkType: TextResource?,
    val error: TextResource?,
)
