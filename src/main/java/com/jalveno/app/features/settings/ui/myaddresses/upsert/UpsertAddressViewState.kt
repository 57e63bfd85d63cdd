/*
 * Bundles everything the add-or-edit address form shows: the title, the label input, the optional
 * coin picker, the address field, an optional extra-ID field and the action button.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.customview.input_fields.InputFieldState
import com.jalveno.app.features.settings.ui.myaddresses.upsert.compose.CurrencyFieldState
import com.jalveno.app.widget.view.addressinputfield.domain.entity.AddressInputFieldState

/**
 * The currency and extra-ID fields are nullable. The currency field tolerates null by showing its
 * empty prompt with an enabled arrow.
 */
data class UpsertAddressViewState(
    val title: TextResource,
    val labelState: InputFieldState,
    val currencyState: CurrencyFieldState?,
    val addressState: AddressInputFieldState,
    val extraIdState: AddressInputFieldState?,
    val actionButtonState: ActionButtonState,
)
