/*
 * Pairs BuyInputParams with a validation status that starts at BuyInputValidationStatus.None
 * unless one is given.
 */
package com.jalveno.app.widget.buywalletaddress.ui

import com.jalveno.app.widget.buyinput.BuyInputParams
import com.jalveno.app.widget.buyinput.BuyInputValidationStatus

private data class BuyInputState(
    val inputParams: BuyInputParams,
    val validationState: BuyInputValidationStatus = BuyInputValidationStatus.None,
)
