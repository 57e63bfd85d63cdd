package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.data.network.response.ApiException
import com.jalveno.app.base.data.network.response.ErrorDescription
import com.jalveno.app.features.exchange.domain.entity.FixedAmount
import java.math.BigDecimal

/**
 * Failures come back inside Result instead of being thrown.
 */
interface TransactionsRepository {

    suspend fun createTransaction(
        from: String,
        to: String,
        rateId: String,
        amount: FixedAmount,
        destAddress: String,
        destExtraId: String,
        refundAddress: String,
        refundExtraId: String,
        promocode: String,
    ): Result<TransactionEntity>

    suspend fun createDirectTransaction(
        from: String,
        to: String,
        amount: BigDecimal,
        address: String,
        extraId: String,
        promocode: String,
    ): Result<TransactionEntity>

    /**
     * Success carries no value. extraId may be null.
     */
    suspend fun validateAddress(currency: String, address: String, extraId: String?): Result<Unit>

    /**
     * The two separate types let a failure name which field was rejected, the address or the extra
     * id.
     */
    class AddressValidationException : ApiException(ErrorDescription(), "ToDo:")

    class ExtraIdValidationException : ApiException(ErrorDescription(), "ToDo:")
}
