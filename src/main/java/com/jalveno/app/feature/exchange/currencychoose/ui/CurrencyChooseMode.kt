/*
 * Describes the two ways the currency picker can be opened: for an address creation or update, or
 * for one side of an exchange calculator, identified by its id, with a rate mode. Both modes are
 * Parcelable, so they can travel inside the fragment arguments.
 */
package com.jalveno.app.feature.exchange.currencychoose.ui

import android.os.Parcelable
import com.jalveno.app.sdk.api.exchange.entity.RateMode
import kotlinx.parcelize.Parcelize

sealed interface CurrencyChooseMode : Parcelable {
    @Parcelize
    data class Address(
        val operationType: OperationType,
    ) : CurrencyChooseMode {
        enum class OperationType {
            Creation,
            Update
        }
    }

    @Parcelize
    data class Exchange(
        val field: CurrencyChooseField,
        val rateMode: RateMode,
        val exchangeCalcId: String
    ) : CurrencyChooseMode {
        /**
         * Selects the side of the exchange, From or To, that the chosen currency is for; the
         * fragment passes it to ExchangeCurrencyChooseDelegate as field.
         */
        sealed interface CurrencyChooseField : Parcelable {
            @Parcelize
            data object From : CurrencyChooseField

            @Parcelize
            data object To : CurrencyChooseField
        }
    }
}
