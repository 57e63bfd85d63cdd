/*
 * Sealed set of currency choice modes: Exchange carries the field, rate mode and calculator id,
 * while Address carries only an operation type.
 */
package com.jalveno.app.ui.api.exchange.choosecurrency.entity

import com.jalveno.app.sdk.api.exchange.entity.RateMode

sealed interface ExchangeCurrencyChooseMode {

    /**
     * Mode used when currency is chosen for an exchange calculation.
     */
    data class Exchange(
        val field: CurrencyChooseField,
        val rateMode: RateMode,
        val exchangeCalcId: String,
    ) : ExchangeCurrencyChooseMode {

        /**
         * Being sealed, a when over From and To needs no else branch.
         */
        sealed interface CurrencyChooseField {
            data object From : CurrencyChooseField
            data object To : CurrencyChooseField
        }
    }

    data class Address(
        val operationType: OperationType
    ) : ExchangeCurrencyChooseMode {
        enum class OperationType {
            Creation, Update
        }
    }
}
