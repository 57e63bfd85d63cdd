/*
 * Converts the navigation API's currency-choose parameters into the screen's own parameter types.
 * The public entry point wraps the converted mode, and private helpers translate each nested value
 * case by case, so the API types never reach the screen.
 */
package com.jalveno.app.feature.exchange.currencychoose

import com.jalveno.app.feature.exchange.currencychoose.ui.CurrencyChooseMode
import com.jalveno.app.feature.exchange.currencychoose.ui.CurrencyChooseScreenParams
import com.jalveno.app.ui.api.exchange.choosecurrency.entity.ExchangeCurrencyChooseMode
import com.jalveno.app.ui.api.exchange.choosecurrency.entity.ExchangeCurrencyChooseMode.Address
import com.jalveno.app.ui.api.exchange.choosecurrency.entity.ExchangeCurrencyChooseMode.Exchange
import com.jalveno.app.ui.api.exchange.choosecurrency.entity.ExchangeCurrencyChooseParams

internal fun ExchangeCurrencyChooseParams.toScreenParams(): CurrencyChooseScreenParams {
    return CurrencyChooseScreenParams(mode.toScreenMode())
}

/**
 * Exchange mode passes rateMode and exchangeCalcId through unchanged and only translates the
 * field; Address mode carries just the operation type.
 */
private fun ExchangeCurrencyChooseMode.toScreenMode(): CurrencyChooseMode = when (this) {
    is Exchange -> CurrencyChooseMode.Exchange(field.toScreenField(), rateMode, exchangeCalcId)
    is Address -> CurrencyChooseMode.Address(operationType.toScreenOperationType())
}

/**
 * Each when lists every case with no else branch, so a case added to the source type stops
 * compilation until it is mapped here.
 */
private fun Exchange.CurrencyChooseField.toScreenField(): CurrencyChooseMode.Exchange.CurrencyChooseField = when (this) {
    Exchange.CurrencyChooseField.From -> CurrencyChooseMode.Exchange.CurrencyChooseField.From
    Exchange.CurrencyChooseField.To -> CurrencyChooseMode.Exchange.CurrencyChooseField.To
}

private fun Address.OperationType.toScreenOperationType(): CurrencyChooseMode.Address.OperationType = when (this) {
    Address.OperationType.Creation -> CurrencyChooseMode.Address.OperationType.Creation
    Address.OperationType.Update -> CurrencyChooseMode.Address.OperationType.Update
}
