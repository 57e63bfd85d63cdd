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
import f30.t_2
import h30.b_2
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
     * Built once per repository instance and reused for every error body.
     */
    private val errorResponseAdapter = t_2.a_2()
        .a(b_2())
        .c().c(ErrorResponse::class.java)

    private fun throwErrorFromBody(responseBody: String): Nothing {
        // A null parse result or a null message still throws, with an empty message.
        val errorResponse = errorResponseAdapter.c(responseBody)
        throw ApiErrorException(errorResponse?.message.orEmpty())
    }

    // Turns an HTTP error with a body into an ApiErrorException carrying the server's message
    private suspend fun <T> wrapErrors(block: suspend () -> T): T {
        try {
            return block.invoke()
        } catch (e: HttpErrorException) {
            // Only HTTP errors that carry a body are converted. A bodiless one is rethrown
            // unchanged, and other exceptions pass through untouched.
            e.body?.let { throwErrorFromBody(it) } ?: throw e
        }
    }

    override suspend fun createFixTransaction(
        from: String,
        to: String,
        address: String,
        amount: FixedAmount,
        extraId: String,
        promocode: String,
        refundAddress: String,
        refundExtraId: String,
        wtpExperiment: String,
    ): CreateFixedTransactionResponseDto {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                // Nested inside baseErrorWrapper, so that wrapper sees the ApiErrorException
                // rather than the raw HTTP error.
                wrapErrors {
                    // Exactly one of amountFrom or amountTo is filled, chosen by amount.type.
                    // toPlainString avoids exponent notation, so 1E+3 is sent as "1000". The
                    // current WTP state is read once, when the request is built.
                    val body = CreateFixedTransactionRequestDto(
                        from = from,
                        to = to,
                        amountFrom = amount.value.takeIf { amount.type == AmountType.FROM }
                            ?.toPlainString(),
                        amountTo = amount.value.takeIf { amount.type == AmountType.TO }
                            ?.toPlainString(),
                        extraId = extraId,
                        promocode = promocode,
                        address = address,
                        refundAddress = refundAddress,
                        refundExtraId = refundExtraId,
                        wtpFeature.stateFlow.value,
                        wtpExperiment,
                    )

                    api.createFixedTransaction(body)
                }
            }
        }
    }

    override suspend fun createFloatTransaction(
        from: String,
        to: String,
        amount: BigDecimal,
        address: String,
        extraId: String,
        promocode: String,
    ): CreateFloatTransactionResponseDto {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                wrapErrors {

                    // Unlike the fixed-rate request, there is no refund data or experiment field.
                    // The amount is sent in plain notation.
                    val body = CreateFloatTransactionRequestDto(
                        from = from,
                        to = to,
                        address = address,
                        amount = amount.toPlainString(),
                        extraId = extraId,
                        wtpFeature = wtpFeature.stateFlow.value,
                        promocode = promocode,
                    )

                    api.createFloatTransaction(body)
                }
            }
        }
    }

    override suspend fun validateAddress(currency: String, address: String, extraId: String) {
        withContext(dispatchers.unconfinedDispatcher()) {

            // No wrapErrors here, so HTTP errors reach the caller as baseErrorWrapper leaves them.
            val response = baseErrorWrapper(criticalErrorHandler) {
                api.validateAddress(
                    ValidateAddressRequestDto(currency, address, extraId)
                )
            }

            // A null ok counts as failure, the same as false.
            if (response.ok == true) {
                // A true result returns normally. A false one is mapped by exact message text, and
                // any other text becomes a generic ApiException.
                if (!response.data.result) {
                    when {
                        response.data.message == "Invalid address" -> throw TransactionsRepository.AddressValidationException()
                        response.data.message == "Invalid extraId" -> throw TransactionsRepository.ExtraIdValidationException()
                        else -> throw ApiException(
                            ErrorDescription(),
                            "ToDo: invalid contract",
                        )
                    }
                }

            } else {
                throw response.toApiException()
            }
        }
    }

}
