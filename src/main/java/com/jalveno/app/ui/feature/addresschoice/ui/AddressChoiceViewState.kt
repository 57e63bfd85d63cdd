/*
 * Screen state: the resolved title, the address input's state, optional buy input parameters, and
 * whether the address warning is shown.
 */
package com.jalveno.app.ui.feature.addresschoice.ui

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.ui_kit.inputs.AddressInputState
import com.jalveno.app.widget.buyinput.BuyInputParams

data class AddressChoiceViewState(
    val title: TextResource,
    val addressInputState: AddressInputState,
    val buyInputParams: BuyInputParams?,
    val isAddressWarningVisible: Boolean
)
