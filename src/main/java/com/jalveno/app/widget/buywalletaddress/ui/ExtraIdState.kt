/*
 * Bundles an extra-ID field's name and isRequired flag with its BuyInputParams.
 */
package com.jalveno.app.widget.buywalletaddress.ui

import com.jalveno.app.widget.buyinput.BuyInputParams

data class ExtraIdState(
    val name: String,
    val isRequired: Boolean,
    val inputParams: BuyInputParams,
)
