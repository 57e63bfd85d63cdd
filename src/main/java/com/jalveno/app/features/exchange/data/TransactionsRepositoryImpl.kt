/*
 * Creates fixed-rate and floating-rate exchange transactions and validates payout addresses
 * through the API, running each call on the unconfined dispatcher. Transaction calls pass through
 * two error layers. The inner wrapErrors turns an HTTP error that has a body into an
 * ApiErrorException carrying the parsed message, and baseErrorWrapper with the critical error
 * handler surrounds it. Both transaction request bodies carry the value of wtpFeature.stateFlow as
 * read when the body is built. Address validation skips wrapErrors and instead reads the response
 * flags and message itself.
 */
package com.jalveno.app.features.exchange.data

import com.jalveno.app.base.data.network.errors.HttpErrorException
import com.jalveno.app.base.data.network.errors.v2.ApiErrorException
import com.jalveno.app.base.data.network.response.ApiException
import com.jalveno.app.base.data.network.response.ErrorDescription
import com.jalveno.app.base.data.network.response.dto.v2.ErrorResponse
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.features.api.base.JalvenoApi
import com.jalveno.app.features.api.base.dto.CreateFixedTransactionRequestDto
import com.jalveno.app.features.api.base.dto.CreateFixedTransactionResponseDto
import com.jalveno.app.features.api.base.dto.CreateFloatTransactionRequestDto
import com.jalveno.app.features.api.base.dto.CreateFloatTransactionResponseDto
import com.jalveno.app.features.api.base.dto.ValidateAddressRequestDto
import com.jalveno.app.features.exchange.domain.TransactionsRepository
import com.jalveno.app.features.exchange.domain.entity.AmountType
import com.jalveno.app.features.exchange.domain.entity.FixedAmount
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class TransactionsRepositoryImpl @Inject constructor(

    private val api: JalvenoApi,
    private val dispatchers: Dispatchers,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val wtpFeature: ExchangeWtpFeature,

    ) : TransactionsRepository {

    /**
     * Built once per repository instance and reused for every error body. KotlinJsonAdapterFactory
     * lets Moshi map ErrorResponse through reflection.
     */
    private val errorResponseAdapter = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build().adapter(ErrorResponse::class.java)

    /**
     * Returns Nothing, so callers can use it in an elvis branch without producing a value.
     */
    private fun throwErrorFromBody(responseBody: String): Nothing {
        val errorResponse = errorResponseAdapter.fromJson(responseBody)
        // A body of JSON null, or one without a message, yields an ApiErrorException with an empty
        // message. A body that is not valid JSON makes fromJson throw, and that exception
        // propagates in its place.
        throw ApiErrorException(errorResponse?.message.orEmpty())
    }

    // Turns an HTTP error with a body into an ApiErrorException carrying the server's message
    private suspend fun <T> wrapErrors(block: suspend () -> T): T {
        try {
            return block.invoke()
        } catch (e: HttpErrorException) {
            // An HttpErrorException with a null body is rethrown unchanged.
            e.body?.let { throwErrorFromBody(it) } ?: throw e
        }
    }

    override suspend fun createTransaction(
        fromCurrencyTicker: String,
        toCurrencyTicker: String,
        fixRateId: String,
        amountFrom: FixedAmount,
        payoutAddress: String,
        payoutExtraId: String?,
        refundAddress: String,
        refundExtraId: String?,
        promocode: String?,
    ): CreateFixedTransactionResponseDto {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                wrapErrors {
                    val body = CreateFixedTransactionRequestDto(
                        from = fromCurrencyTicker,
                        to = toCurrencyTicker,
                        amountFrom = amountFrom.value.takeIf { amountFrom.type == AmountType.FROM }
                            ?.toPlainString(),
                        amountTo = amountFrom.value.takeIf { amountFrom.type == AmountType.TO }
                            ?.toPlainString(),
                        extraId = payoutExtraId,
                        promocode = promocode,
                        address = payoutAddress,
                        refundAddress = refundAddress,
                        refundExtraId = refundExtraId,
                        rateId = fixRateId,
                        wtpExperiment = wtpFeature.stateFlow.value,
                    )

                    api.createFixedTransaction(body)
                }
            }
        }
    }

    override suspend fun createDirectTransaction(
        fromCurrencyTicker: String,
        toCurrencyTicker: String,
        amountFrom: BigDecimal,
        payoutAddress: String,
        payoutExtraId: String?,
        promocode: String?,
    ): CreateFloatTransactionResponseDto {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                wrapErrors {

                    // The floating request has no rate id or refund fields. The amount always goes
                    // in the single amount field as a plain string.
                    val body = CreateFloatTransactionRequestDto(
                        from = fromCurrencyTicker,
                        to = toCurrencyTicker,
                        address = payoutAddress,
                        amount = amountFrom.toPlainString(),
                        extraId = payoutExtraId,
                        wtpExperiment = wtpFeature.stateFlow.value,
                        promocode = promocode,
                    )

                    api.createFloatTransaction(body)
                }
            }
        }
    }

    override suspend fun validateAddress(currency: String, address: String, extraId: String?) {
        withContext(dispatchers.unconfinedDispatcher()) {

            // Unlike the transaction calls, this is not wrapped in wrapErrors, so an HTTP error
            // body reaches baseErrorWrapper unparsed.
            val response = baseErrorWrapper(criticalErrorHandler) {
                api.validateAddress(
                    ValidateAddressRequestDto(currency, address, extraId)
                )
            }

            // Returns normally only when both ok and data.result are true. A null or false result
            // is mapped through its message, and a null ok is treated like false.
            if (response.ok == true) {
                if (response.data?.result != true) {
                    when {
                        // The message is matched as an exact, case-sensitive string. Any other
                        // text, including null, falls through to the generic ApiException.
                        response.data?.message == "Invalid address" -> throw TransactionsRepository.AddressValidationException()
                        response.data?.message == "Invalid extraId" -> throw TransactionsRepository.ExtraIdValidationException()
                        else -> throw ApiException(
                            ErrorDescription(),
                            "ToDo: invalid contract",
                        )
                    }
                }

            } else {
                // Reached when ok is false or null. The response converts itself into the
                // exception.
                throw response.toApiException()
            }
        }
    }

}
