/*
 * The states a buy input's validation can report: none, in progress, passed, or failed with an
 * optional message.
 */
package com.jalveno.app.widget.buyinput

import com.jalveno.app.base.resources.TextResource

sealed interface BuyInputValidationStatus {
    data object None : BuyInputValidationStatus
    data object Loading : BuyInputValidationStatus
    data object Success : BuyInputValidationStatus
    data class Error(val error: TextResource? = null) : BuyInputValidationStatus
}
