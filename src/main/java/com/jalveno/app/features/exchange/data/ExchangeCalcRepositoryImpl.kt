/*
 * Gets exchange rate estimates from the API and keeps the last float calculator state in shared
 * preferences. Each fetch method starts the estimate request and two currency lookups in parallel,
 * then copies the currencies' payin and payout notifications onto the estimate. wrapErrors turns
 * HTTP errors that carry a body into calculation exceptions through throwFromErrorBody, picking
 * min or max limits for the field that held the amount. Whether a discount is active is read from
 * the current discounts value when each request is built.
 */
package com.jalveno.app.features.exchange.data

import android.content.Context
import com.jalveno.app.base.data.network.errors.HttpErrorException
import com.jalveno.app.base.data.network.response.convert.ConvertException
import com.jalveno.app.base.data.network.response.dto.v2.ErrorLimits
import com.jalveno.app.base.data.network.response.dto.v2.ErrorResponse
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.features.api.base.JalvenoApi
import com.jalveno.app.features.api.base.dto.EstimateExchangeRequestDto
import com.jalveno.app.features.api.base.dto.GetFixRateRequestDto
import com.jalveno.app.features.exchange.domain.ExchangeCalcRepository
import com.jalveno.app.features.exchange.domain.entity.FixedEstimateData
import com.jalveno.app.features.exchange.domain.entity.FloatEstimateData
import com.jalveno.app.features.exchange.domain.entity.SavedCalcFloatState
import com.jalveno.app.features.exchange.domain.entity.errors.CalculationMaxException
import com.jalveno.app.features.exchange.domain.entity.errors.CalculationMinException
import com.jalveno.app.features.exchange.domain.entity.errors.CalculationUnsupportedPair
import com.jalveno.app.features.exchange.domain.entity.errors.ExchangeException
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.discounts.entity.isPrizeWheel
import com.jalveno.app.sdk.api.discounts.entity.isWelcomeBonus
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature
import com.valsarex.system.sharedprefs.PrefDelegate
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The context is used only to build the preferences delegate for lastFloatState; it is not kept as
 * a field.
 */
internal class ExchangeCalcRepositoryImpl @Inject constructor(
    context: Context,
    private val api: JalvenoApi,
    private val dispatchers: Dispatchers,
    private val criticalErrorHandler: CriticalErrorHandler,
    private val exchangeWtpFeature: ExchangeWtpFeature,
    private val discountsFeature: DiscountsFeature,
    private val currenciesDataFeature: CryptoCurrenciesDataFeature,
) : ExchangeCalcRepository {

    /**
     * Backed by the "exchange" preferences under key "state", with null as the default, and stored
     * as JSON through encodeFloatState and decodeFloatState, so every read and write goes through
     * Moshi.
     */
    private var lastFloatState: SavedCalcFloatState? by PrefDelegate(
        context,
        null,
        PREFS_NAME,
        KEY_FLOAT_LAST_STATE,
        deserialize = ::decodeFloatState,
        serialize = ::encodeFloatState,
    )

    /**
     * Passing null hands null to the delegate, the same value it uses as its default.
     */
    override fun saveFloatState(state: SavedCalcFloatState?) {
        lastFloatState = state
    }

    override fun loadFloatState(): SavedCalcFloatState? = lastFloatState

    /**
     * The two converters are built from separate Moshi instances, each with the Kotlin reflection
     * adapter factory, and are shared by every call.
     */
    private val errorResponseConverter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ErrorResponse::class.java)
    private val floatStateConverter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SavedCalcFloatState::class.java)

    override suspend fun fetchCalculation(
        from: String,
        to: String,
        amountFrom: String?,
        amountTo: String?,
        promocode: String?
    ): FixedEstimateData = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            // A non-null amountFrom means the user typed the source amount; if both amounts are
            // null, the request is treated as an amountTo one.
            val isFrom = amountFrom != null
            val fieldName = if (isFrom) "amountFrom" else "amountTo"

            // The field name and limit selectors must match: for amountFrom an error on
            // "amountFrom" reports minFrom or maxFrom, otherwise "amountTo" reports minTo or
            // maxTo.
            wrapErrors(
                fieldName = fieldName,
                getMinLimit = { if (isFrom) it?.minFrom else it?.minTo },
                getMaxLimit = { if (isFrom) it?.maxFrom else it?.maxTo },
            ) {
                // coroutineScope waits for all three children, and if one fails it cancels the
                // others and rethrows, so wrapErrors still sees an HttpErrorException from the
                // estimate.
                coroutineScope {
                    val hasActiveDiscount = { checkActiveDiscount() }
                    val dExchange = async {
                        // The discount check runs inside the async block, so it reads the
                        // discounts value at the moment the request is built.
                        val wtp = if (hasActiveDiscount()) {
                            exchangeWtpFeature.refreshIntervalSeconds
                        } else {
                            exchangeWtpFeature.stateFlow.value
                        }

                        api.estimateFixRate(
                            GetFixRateRequestDto(
                                from = from,
                                to = to,
                                amountFrom = amountFrom,
                                amountTo = amountTo,
                                wtpExperiment = wtp,
                                promocode = null,
                            )
                        ).payload
                    }
                    // The currency lookups run at the same time as the estimate, and a null result
                    // just leaves that notification null.
                    val dFromC = async { currenciesDataFeature.getCurrency(from) }
                    val dToC = async { currenciesDataFeature.getCurrency(to) }

                    val estimateData = dExchange.await()
                    val fromC = dFromC.await()
                    val toC = dToC.await()
                    // Only the two notification fields are replaced; every other estimate field
                    // stays as the API returned it.
                    estimateData.copy(
                        fromNotification = fromC?.payinNotification,
                        toNotification = toC?.payoutNotification,
                    )
                }
            }
        }
    }

    override suspend fun fetchCalculationForAmount(
        from: String,
        to: String,
        amount: BigDecimal,
        promocode: String?
    ): FloatEstimateData = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            // For a float estimate the amount is always the source amount, so errors are read from
            // the "amount" field against minFrom and maxFrom.
            wrapErrors(
                fieldName = "amount",
                getMinLimit = { it?.minFrom },
                getMaxLimit = { it?.maxFrom },
            ) {
                coroutineScope {
                    val hasActiveDiscount = { checkActiveDiscount() }

                    val dFloat: Deferred<FloatEstimateData> = async {
                        val wtp = exchangeWtpFeature.stateFlow.value
                        api.estimateFloatExchange(
                            EstimateExchangeRequestDto(
                                from = from,
                                to = to,
                                amount = amount.toPlainString(),
                                wtpExperiment = wtp,
                                promocode = if (hasActiveDiscount() || checkPendingDiscount()) null else promocode,
                            )
                        ).payload
                    }
                    val dFromC = async { currenciesDataFeature.getCurrency(from) }
                    val dToC = async { currenciesDataFeature.getCurrency(to) }

                    val estimateData = dFloat.await()
                    val fromC = dFromC.await()
                    val toC = dToC.await()
                    estimateData.copy(
                        fromNotification = fromC?.payinNotification,
                        toNotification = toC?.payoutNotification,
                    )
                }
            }
        }
    }

    /**
     * Both checks read the current value of the discounts flow, not a stream, so each call gives a
     * fresh snapshot.
     */
    private fun checkActiveDiscount() = discountsFeature.observeDiscounts().value.isWelcomeBonus()
    private fun checkPendingDiscount() = discountsFeature.observeDiscounts().value.isPrizeWheel()

    // Runs the request and turns an HTTP error with a body into a calculation exception.
    private suspend fun <T> wrapErrors(
        fieldName: String,
        getMinLimit: (ErrorLimits?) -> String?,
        getMaxLimit: (ErrorLimits?) -> String?,
        whenOk: suspend () -> T
    ): T = try {
        whenOk()
    } catch (httpEx: HttpErrorException) {
        // throwFromErrorBody returns Nothing, so an error with a body always ends there; only an
        // error without a body reaches the rethrow below.
        httpEx.body?.let { body ->
            throwFromErrorBody(
                responseBody = body,
                fieldName = fieldName,
                getMinLimit = getMinLimit,
                getMaxLimit = getMaxLimit
            )
        }
        throw httpEx
    }

    private fun throwFromErrorBody(
        responseBody: String,
        fieldName: String,
        getMinLimit: (ErrorLimits?) -> String?,
        getMaxLimit: (ErrorLimits?) -> String?
    ): Nothing {
        // Malformed JSON becomes a ConvertException carrying the parser's message, or an empty
        // one, instead of the HTTP error.
        val errorResponse = try {
            errorResponseConverter.fromJson(responseBody)
        } catch (e: Exception) {
            throw ConvertException(e.message.orEmpty())
        }

        // If the body parses to null, every value below is null and the result is a plain
        // ExchangeException with no message.
        val code = errorResponse?.errorCode
        val message = errorResponse?.message
        // Only the first message listed for the field is checked.
        val fieldError = errorResponse?.fieldsErrorMessages?.get(fieldName)?.getOrNull(0)
        val limits = errorResponse?.limits

        // Order matters: limit errors are checked before the pair code. For example, amountFrom
        // "0.5" with the field error "should not be less than 1" and minFrom "1" gives
        // CalculationMinException("1", message).
        throw when {
            // The limit must also be present; a "should not be less" error without minFrom falls
            // through to the code check.
            fieldError?.contains("should not be less") == true && getMinLimit(limits) != null -> {
                CalculationMinException(getMinLimit(limits) ?: BigDecimal.ZERO.toString(), message)
            }
            fieldError?.contains("should not be bigger") == true && getMaxLimit(limits) != null -> {
                CalculationMaxException(getMaxLimit(limits) ?: BigDecimal.ZERO.toString(), message)
            }
            // An unsupported pair is recognised only by its error code, not by any field message.
            code == "UNSUPPORTED_PAIRS" -> {
                CalculationUnsupportedPair(message)
            }
            else -> {
                ExchangeException(message)
            }
        }
    }

    /**
     * These are the serializer and parser handed to the preferences delegate for lastFloatState.
     */
    private fun encodeFloatState(state: SavedCalcFloatState?): String = floatStateConverter.toJson(state)
    private fun decodeFloatState(s: String): SavedCalcFloatState? = floatStateConverter.fromJson(s)

    /**
     * Preferences file and key used to store the float state.
     */
    private companion object {
        private const val PREFS_NAME = "exchange"
        private const val KEY_FLOAT_LAST_STATE = "state"
    }
}
