/*
 * Enumerates the failures the buy calculator state can carry. The limit cases keep a fixValue
 * string, and Other may hold a message.
 */
package com.jalveno.app.sdk.api.buy.base.entity

import com.jalveno.app.base.resources.TextResource

sealed interface BuyCalculatorError {
    data class Other(
        val message: TextResource? = null,
    ) : BuyCalculatorError
    object InputValidation : BuyCalculatorError
    object UnsupportedPair : BuyCalculatorError
    data class LimitMin(
        val fixValue: String,
    ) : BuyCalculatorError
    data class LimitMax(
        val fixValue: String,
    ) : BuyCalculatorError
    object UnsupportedCountryOrRegion : BuyCalculatorError
}
