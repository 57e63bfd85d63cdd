/*
 * Turns a buy-calculator error into a readable string.
 */
package com.jalveno.app.sdk.api.buy.base.entity

import android.content.Context

/**
 * Each case returns its own name, except Other, which resolves its message with the context and
 * falls back to "Other error" when the message is null.
 */
fun BuyCalculatorError.describe(context: Context): String {
        return when (this) {
            BuyCalculatorError.InputValidation -> "InputValidation"
            is BuyCalculatorError.LimitMax -> "LimitMax"
            is BuyCalculatorError.LimitMin -> "LimitMin"
            is BuyCalculatorError.Other -> (this.message?.getString(context) ?: "Other error")
            BuyCalculatorError.UnsupportedCountryOrRegion -> "UnsupportedCountryOrRegion"
            BuyCalculatorError.UnsupportedPair -> "UnsupportedPair"
        }
    }
