/*
 * Blanks an Address by emptying its text and resetting its validation to NotValidated. The reducer
 * calls clearAddress for a reset and clearAddressForCoin when a coin changes.
 */
package com.jalveno.app.features.exchange.domain.confirm

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.exchange.entity.Address
import com.jalveno.app.sdk.api.exchange.entity.AddressValidationStatus

internal fun Address.clearAddress(): Address {
    return blankAddress()
}

internal fun Address.clearAddressForCoin(currency: Currency): Address {
    return blankAddressForCoin(coin = currency)
}

/**
 * Keeps the current extraIdName. The extra ID becomes "" and required only when that name exists,
 * and null and not required otherwise.
 */
private fun Address.blankAddress(): Address {
    return copy(
        address = "",
        extraId = if (extraIdName != null) "" else null,
        extraIdName = extraIdName,
        isExtraIdRequired = extraIdName != null,
        validation = AddressValidationStatus.NotValidated,
    )
}

/**
 * Takes extraIdName from the new coin. For example, a coin with a name gets extraId "" and
 * isExtraIdRequired true.
 */
private fun Address.blankAddressForCoin(coin: Currency): Address {
    return copy(
        address = "",
        extraId = if (coin.extraIdName != null) "" else null,
        extraIdName = coin.extraIdName,
        isExtraIdRequired = coin.extraIdName != null,
        validation = AddressValidationStatus.NotValidated,
    )
}
