/*
 * Creates a buy transaction through the API and returns its payload as ProviderRedirectInfo,
 * turning HTTP error bodies into domain exceptions. The buy method builds the request inside
 * wrapErrors, which catches HttpErrorException and hands the body to throwHttpError.
 * throwHttpError parses the body and picks an exception by status code, and for 422 it lets
 * mapBuyException choose from the error code or the message text. When that choice is
 * NeedCaptchaException, withCaptcha calls buy again with withCaptchaToken set to true, so the
 * retry solves a captcha and sends its token. Every call runs on the unconfined dispatcher inside
 * baseErrorWrapper.
 */
package com.jalveno.app.sdk.feature.buy.operation.data

import com.jalveno.app.base.data.network.errors.HttpErrorException
import com.jalveno.app.base.data.network.response.convert.ConvertException
import com.jalveno.app.base.data.network.response.dto.v2.ErrorResponse
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature
import com.jalveno.app.sdk.api.buy.discounts.BuyDiscountsFeature
import com.jalveno.app.sdk.api.captcha.CaptchaFeature
import com.jalveno.app.sdk.feature.buy.calculator.data.network.entity.toPaymentMethodKey
import com.jalveno.app.sdk.feature.buy.operation.data.network.BuyOperationApi
import com.jalveno.app.sdk.feature.buy.operation.data.network.entity.AdditionalData
import com.jalveno.app.sdk.feature.buy.operation.data.network.entity.BuyOperationRequest
import com.jalveno.app.sdk.feature.buy.operation.domain.BuyOperationRepository
import com.jalveno.app.sdk.feature.buy.operation.domain.entity.BrlaLimitsException
import com.jalveno.app.sdk.feature.buy.operation.domain.entity.BuyOperationException
import com.jalveno.app.sdk.feature.buy.operation.domain.entity.BuyOperationInfo
import com.jalveno.app.sdk.feature.buy.operation.domain.entity.CpfInvalidException
import com.jalveno.app.sdk.feature.buy.operation.domain.entity.NeedCaptchaException
import com.jalveno.app.sdk.feature.buy.operation.domain.entity.ProviderRedirectInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class BuyOperationRepositoryImpl @Inject constructor(
    private val api: BuyOperationApi,
    private val dispatchers: Dispatchers,
    private val appsFlyerFeature: AppsFlyerFeature,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val discountsFeature: BuyDiscountsFeature,
    private val captchaFeature: CaptchaFeature,
) : BuyOperationRepository {

    /**
     * Moshi adapter built once per repository instance with Kotlin reflection support, used only
     * by throwHttpError to read ErrorResponse bodies.
     */
    private val errorBodyConverter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        .adapter(ErrorResponse::class.java)

    override suspend fun buy(
        info: BuyOperationInfo,
        withCaptchaToken: Boolean
    ): ProviderRedirectInfo {
        return withContext(dispatchers.unconfinedDispatcher()) {
            baseErrorWrapper(criticalErrorHandler) {
                // The captcha retry is buy itself, so it goes through the whole withContext and
                // baseErrorWrapper chain again. The currency tickers are lowercased before they
                // are sent.
                wrapErrors(
                    onCaptchaNeeded = { buy(info, true) },
                    errorProducerFor422 = ::mapBuyException,
                    block = {
                        val captchaToken =
                            if (withCaptchaToken) captchaFeature.solve() else null
                        val request = BuyOperationRequest(
                            fromCurrencyTicker = info.fromCurrencyTicker.lowercase(),
                            toCurrencyTicker = info.toCurrencyTicker.lowercase(),
                            amountFrom = info.amountFrom,
                            amountTo = info.amountTo,
                            address = info.address,
                            providerCode = info.providerCode,
                            offerId = info.offerId,
                            paymentMethod = info.paymentMethod?.toPaymentMethodKey(),
                            extraId = info.extraId,
                            promocode = info.promocode,
                            additionalData = AdditionalData(info.cpfNumber),
                            promoCampaign = null,
                        )
                        api.createTransaction(captchaToken, request).payload
                    }
                )
            }
        }
    }

    /**
     * The error code is checked before the message, so NEED_H_CAPTCHA wins even when the text
     * would also match. The message checks are plain substring tests on the raw text, so a message
     * containing "Estimation limits error" becomes BrlaLimitsException. A null message falls
     * through to BuyOperationException(null).
     */
    private fun mapBuyException(errorCode: String?, message: String?): Throwable {
        return when {
            errorCode == "NEED_H_CAPTCHA" -> NeedCaptchaException()
            message?.contains("\"additionalData.cpfCode\":\"must be valid\"") == true ->
                CpfInvalidException(message)

            message?.contains("Estimation limits error") == true ->
                BrlaLimitsException(message)

            else -> BuyOperationException(message)
        }
    }

    private fun throwHttpError(
        responseBody: String,
        httpStatusCode: Int,
        errorProducerFor422: (String?, String?) -> Throwable,
    ): Nothing {
        // Any parse failure is rethrown as ConvertException with the parser's message, or an empty
        // one, so the HttpErrorException is not passed on. A null result from fromJson leaves both
        // message and errorCode null.
        val errorResponse: ErrorResponse? = try {
            errorBodyConverter.fromJson(responseBody)
        } catch (e: Exception) {
            throw ConvertException(e.message.orEmpty())
        }

        val message = errorResponse?.message
        // Only 422 goes through the producer. Status 400 and every other code give
        // BuyOperationException. For example, a 422 whose errorCode is NEED_H_CAPTCHA becomes
        // NeedCaptchaException, which withCaptcha then catches.
        throw when (httpStatusCode) {
            400 -> BuyOperationException(message = message)
            422 -> errorProducerFor422(errorResponse?.errorCode, message)
            else -> BuyOperationException(message = message)
        }
    }

    private suspend fun withCaptcha(
        onCaptchaNeeded: suspend () -> ProviderRedirectInfo,
        block: suspend () -> ProviderRedirectInfo,
    ): ProviderRedirectInfo {
        // Only NeedCaptchaException starts the retry. Any other exception from block passes
        // through unchanged.
        return try {
            block()
        } catch (e: NeedCaptchaException) {
            onCaptchaNeeded()
        }
    }

    private suspend fun wrapErrors(
        onCaptchaNeeded: (suspend () -> ProviderRedirectInfo)? = null,
        errorProducerFor422: (String?, String?) -> Throwable,
        block: suspend () -> ProviderRedirectInfo,
    ): ProviderRedirectInfo {
        // throwHttpError returns Nothing, so the rethrow below is only reached when the HTTP error
        // has no body. In that case the original exception propagates as it is.
        val decorated: suspend () -> ProviderRedirectInfo = {
            try {
                block()
            } catch (e: HttpErrorException) {
                if (e.body != null) {
                    throwHttpError(
                        responseBody = e.body!!,
                        httpStatusCode = e.httpCode,
                        errorProducerFor422 = errorProducerFor422,
                    )
                }
                throw e
            }
        }
        // Without onCaptchaNeeded, a NeedCaptchaException reaches the caller. buy always passes a
        // handler, so it always takes the retry branch.
        return if (onCaptchaNeeded != null) {
            withCaptcha(onCaptchaNeeded, decorated)
        } else {
            decorated()
        }
    }
}
