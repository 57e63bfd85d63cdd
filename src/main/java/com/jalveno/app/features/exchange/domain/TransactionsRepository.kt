/*
 * Declares the backend calls that create an exchange transaction, either at a fixed rate
 * identified by fixRateId or directly from a plain amount, and that validate a payout address with
 * its optional extra id.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.data.network.response.ApiException
import com.jalveno.app.base.data.network.response.ErrorDescription
import com.jalveno.app.features.api.base.dto.CreateFixedTransactionResponseDto
import com.jalveno.app.features.api.base.dto.CreateFloatTransactionResponseDto
import com.jalveno.app.features.exchange.domain.entity.FixedAmount
import java.math.BigDecimal

/**
 * Failures are thrown; a rejected address or extra id as the exceptions below.
 */
internal interface TransactionsRepository {

    /**
     * The fixed-rate path needs a rate id and a refund address. Both extra ids and the promocode
     * may be null.
     */
    suspend fun createTransaction(
        fromCurrencyTicker: String,
        toCurrencyTicker: String,
        fixRateId: String,
        amountFrom: FixedAmount,
        payoutAddress: String,
        payoutExtraId: String?,
        refundAddress: String,
        refundExtraId: String?,
        promocode: String?,
    ): CreateFixedTransactionResponseDto

    /**
     * The direct path takes a raw BigDecimal amount and has no rate id or refund fields.
     */
    suspend fun createDirectTransaction(
        fromCurrencyTicker: String,
        toCurrencyTicker: String,
        amountFrom: BigDecimal,
        payoutAddress: String,
        payoutExtraId: String?,
        promocode: String?,
    ): CreateFloatTransactionResponseDto

    /**
     * Returns no value, so a normal return is the only sign that the address and extra id passed
     * validation.
     */
    suspend fun validateAddress(currency: String, address: String, extraId: String?)

    /**
     * Both exceptions carry a default ErrorDescription and the same fixed message, so only their
     * type tells an address failure from an extra id failure.
     */
    class AddressValidationException : ApiException(ErrorDescription(), "ToDo:")

    class ExtraIdValidationException : ApiException(ErrorDescription(), "ToDo:")
}
