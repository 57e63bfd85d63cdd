/*
 * Turns the server record of one exchange transaction into the app's Transaction model and keeps
 * the latest result in memory. getTransaction fetches through the remote path, caches the mapped
 * value in lastTransaction, and serves that cache until a caller asks to skip it. refreshEstimates
 * and hasStatusBeenChanged read the same cache without fetching, so their results depend on what
 * getTransaction or an earlier refresh stored. Mapping splits into a fixed and a float path, and
 * each path first checks whether a waiting record has outlived its timer before choosing one
 * builder per status. Builders look up both currencies, require the fields their state needs and
 * throw an Exception naming the first one missing. The float builders for waiting, confirming and
 * exchanging also call the estimate endpoint for amounts, rate and fees.
 */
package com.jalveno.app.sdk.feature.processing.data.data

import com.jalveno.app.base.data.network.utils.Once
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.base.data.network.wrappers.baseErrorWrapper
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature
import com.jalveno.app.sdk.api.processing.data.entity.Address
import com.jalveno.app.sdk.api.processing.data.entity.Transaction
import com.jalveno.app.sdk.api.processing.data.entity.TransactionStatus
import com.jalveno.app.sdk.feature.processing.data.data.network.ProcessingApi
import com.jalveno.app.sdk.feature.processing.data.data.network.entity.EstimateExchangeRequest
import com.jalveno.app.sdk.feature.processing.data.data.network.entity.TransactionDto
import com.jalveno.app.sdk.feature.processing.data.di.TransactionIdName
import com.jalveno.app.sdk.feature.processing.data.domain.ProcessingDataRepository
import java.math.BigDecimal
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Implements ProcessingDataRepository for one injected transaction id. transactionId, api and
 * wtpFeature are internal rather than private, so other code in this module can reach them; within
 * this class, api and wtpFeature are used by the float builders to build and send estimate
 * requests.
 */
internal class ProcessingDataRepositoryImpl @Inject constructor(
    @TransactionIdName
    internal val transactionId: String,
    private val currenciesDataFeature: CryptoCurrenciesDataFeature,
    internal val api: ProcessingApi,
    private val dispatchers: Dispatchers,
    private val criticalErrorHandler: CriticalErrorHandler,
    internal val wtpFeature: ExchangeWtpFeature
) : ProcessingDataRepository {

    /**
     * Both timers are in seconds and are added to the server's createdAt, which is also in
     * seconds. They set the expiresAt shown for waiting states and the point after which a server
     * WAITING record is mapped as Expired.
     */
    companion object {
        // 15 * 60 seconds
        private const val TIMER_FIXED = 900L

        // 3 hours * 60 * 60 seconds
        private const val TIMER_FLOAT = 10800L
    }

    /**
     * Every remote fetch made by getTransaction passes through this one instance, so whatever Once
     * does with repeated or overlapping calls applies across all callers of this repository.
     */
    private val once = Once()

    /**
     * Holds the last transaction produced by getTransaction or refreshEstimates and stays null
     * until the first successful fetch. refreshEstimates and hasStatusBeenChanged read it without
     * fetching.
     */
    private var lastTransaction: Transaction? = null

    /**
     * Returns the cached transaction when allowed, otherwise fetches, maps and caches a new one.
     */
    override suspend fun getTransaction(skipCache: Boolean): Transaction {
        // With skipCache false and a cached value, that value is returned with no network call.
        // With skipCache true, takeIf yields null and the elvis falls through to a fetch, as it
        // also does when nothing is cached yet.
        return lastTransaction.takeIf { skipCache.not() } ?: run {
            // The fetch is wrapped in run on the shared Once instance rather than called directly.
            once.run {
                fetchFromRemote().apply {
                    // The cache is written only after fetchFromRemote returns, so a fetch that
                    // throws leaves the previous cached value in place.
                    lastTransaction = this
                }
            }
        }
    }

    /**
     * Replaces amountTo, rate and networkFee of the cached float waiting transaction with a fresh
     * estimate, carries every other field over unchanged, and stores the result as the new cached
     * value.
     */
    override suspend fun refreshEstimates(): Transaction.Float.Waiting {
        // The as? cast yields null for every other cached type, including later float states, all
        // fixed states and an empty cache, and the elvis turns that into the thrown Exception
        // before any network call.
        val transaction = lastTransaction as? Transaction.Float.Waiting
            ?: throw Exception("Refresh of estimates is possible only for float waiting transactions")

        return withContext(dispatchers.unconfinedDispatcher()) {
            // estimateFromWaiting receives the cached transaction and runs inside baseErrorWrapper
            // with the same criticalErrorHandler as the fetch path.
            val estimate = baseErrorWrapper(criticalErrorHandler) {
                estimateFromWaiting(transaction)
            }
            // The estimate values are converted with the BigDecimal constructor. fee is passed as
            // the cached fee, so it keeps whatever buildFloatWaiting chose, either the server
            // jalvenoFee or the estimate fee from that earlier call.
            transaction.copy(
                amountTo = BigDecimal(estimate.estimatedAmountNoFees),
                rate = BigDecimal(estimate.rate),
                networkFee = BigDecimal(estimate.networkFee),
                fee = transaction.fee
            ).also {
                // Caching the copy means later getTransaction calls without skipCache return the
                // refreshed amounts, and a second refreshEstimates starts from them.
                lastTransaction = it
            }
        }
    }

    /**
     * Requests only the status, not the full transaction, and never writes lastTransaction.
     * Repeated calls therefore keep comparing against the same cached status until getTransaction
     * is called with skipCache set to refetch.
     */
    override suspend fun hasStatusBeenChanged(): Boolean = withContext(dispatchers.unconfinedDispatcher()) {
        // fetchStatusResponse runs inside baseErrorWrapper; only the status field of its result is
        // used below.
        val status = baseErrorWrapper(criticalErrorHandler) { fetchStatusResponse() }
        // The server status is compared with the cached status. With nothing cached the right side
        // is null, so this returns true. The builders store WAITING for a server CREATED and
        // EXPIRED for a locally expired WAITING, so those server values never equal the cached
        // status and always report a change (fromName reads OVERDUE as EXPIRED).
        return@withContext TransactionStatus.fromName(status.status) != lastTransaction?.status
    }

    /**
     * Used only by getTransaction. The remote read runs inside withContext on
     * unconfinedDispatcher() and inside baseErrorWrapper, and the Transaction that
     * fetchTransactionFromRemote produces is returned as is.
     */
    private suspend fun fetchFromRemote(): Transaction = withContext(dispatchers.unconfinedDispatcher()) {
        baseErrorWrapper(criticalErrorHandler) {
            fetchTransactionFromRemote()
        }
    }

    /**
     * Maps a server record through the fixed-rate builders. Example with createdAt 1000 and status
     * WAITING: at a current time of 1899 seconds the when picks buildFixedWaiting, and at 1900 the
     * expiry check returns buildFixedExpired first.
     */
    internal suspend fun mapFixedTransaction(transactionDto: TransactionDto): Transaction {
        val status = TransactionStatus.fromName(transactionDto.status)
        // The expiry check runs before the when, so a WAITING record past its 900 second timer
        // becomes Expired even though the server still reports WAITING. Only WAITING is tested, so
        // a CREATED record past the timer still maps to a waiting state.
        if (isFixedWaitingExpired(transactionDto)) return buildFixedExpired(transactionDto)

        // The when is an expression over TransactionStatus with no else branch, so it must list
        // every status, and adding a status makes the compiler demand a branch here and in
        // mapFloatTransaction. CREATED and WAITING share one builder, and EXPIRED and OVERDUE
        // share another.
        return when (status) {
            TransactionStatus.CREATED,
            TransactionStatus.WAITING -> buildFixedWaiting(transactionDto)
            TransactionStatus.CONFIRMING -> buildFixedConfirming(transactionDto)
            TransactionStatus.EXCHANGING -> buildFixedExchanging(transactionDto)
            TransactionStatus.SENDING -> buildFixedSending(transactionDto)
            TransactionStatus.EXPIRED,
            TransactionStatus.OVERDUE -> buildFixedExpired(transactionDto)
            TransactionStatus.FAILED -> buildFixedFailed(transactionDto)
            TransactionStatus.FINISHED -> buildFixedFinished(transactionDto)
            TransactionStatus.REFUNDED -> buildFixedRefunded(transactionDto)
            TransactionStatus.HOLD -> buildFixedHold(transactionDto)
        }
    }

    /**
     * Float counterpart of mapFixedTransaction, with the same order: expiry check, then status
     * switch. The timer is 10800 seconds instead of 900, and the waiting, confirming and
     * exchanging branches each make an extra estimate request.
     */
    internal suspend fun mapFloatTransaction(transactionDto: TransactionDto): Transaction {
        val status = TransactionStatus.fromName(transactionDto.status)
        // Example: a WAITING record with createdAt 1000 becomes Expired once the current time
        // reaches 11800 seconds. At 11799, buildFloatWaiting runs and requests a new estimate.
        if (isFloatWaitingExpired(transactionDto)) return buildFloatExpired(transactionDto)
        return when (status) {
            TransactionStatus.CREATED,
            TransactionStatus.WAITING -> buildFloatWaiting(transactionDto)
            TransactionStatus.CONFIRMING -> buildFloatConfirming(transactionDto)
            TransactionStatus.EXCHANGING -> buildFloatExchanging(transactionDto)
            TransactionStatus.SENDING -> buildFloatSending(transactionDto)
            TransactionStatus.EXPIRED,
            TransactionStatus.OVERDUE -> buildFloatExpired(transactionDto)
            TransactionStatus.FAILED -> buildFloatFailed(transactionDto)
            TransactionStatus.FINISHED -> buildFloatFinished(transactionDto)
            TransactionStatus.REFUNDED -> buildFloatRefunded(transactionDto)
            TransactionStatus.HOLD -> buildFloatHold(transactionDto)
        }
    }

    /**
     * Builds the fixed waiting state from the expected amounts, used unchanged, plus a required
     * rate and refund address. A missing rate or refund address, or an unknown ticker, throws. The
     * expiry shown is createdAt plus the fixed timer, the same bound isFixedWaitingExpired tests.
     */
    private suspend fun buildFixedWaiting(transDto: TransactionDto): Transaction.Fixed.Waiting {
        val amountFrom = transDto.amountExpectedFrom
        val amountTo = transDto.amountExpectedTo

        // findCurrency returns null for a ticker the currencies feature does not know, and the
        // exception message carries that ticker.
        val cFrom = findCurrency(transDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transDto.currencyFrom} not found")
        val cTo = findCurrency(transDto.currencyTo)
            ?: throw Exception("currencyTo ${transDto.currencyTo} not found")

        val rate = transDto.rate?.let(::BigDecimal)
            ?: throw Exception("rate == null")
        val refundAddress = transDto.refundAddress
            ?: throw Exception("refundAddress == null")

        // The server createdAt is in seconds, and toMillis multiplies by 1000 because Date takes
        // milliseconds. Example: createdAt 1000 gives Date(1000000) here and Date(1900000) for
        // expiresAt.
        val createdAt = Date(transDto.createdAt.toMillis())
        val expiresAt = Date((transDto.createdAt + TIMER_FIXED).toMillis())

        // Only destAddress falls back to the target currency's extraIdName when the server sends
        // none. The payin and refund extraIdName stay as the server sent them, which may be null.
        return Transaction.Fixed.Waiting(
            id = transDto.transactionId,
            status = TransactionStatus.WAITING,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = amountTo,
            currencyTo = cTo,
            rate = rate,
            payinAddress = Address(
                address = transDto.payinAddress,
                extraId = transDto.payinExtraId,
                extraIdName = transDto.payinExtraIdName
            ),
            destAddress = Address(
                address = transDto.payoutAddress,
                extraId = transDto.payoutExtraId,
                extraIdName = transDto.payoutExtraIdName ?: cTo.extraIdName
            ),
            refundAddress = Address(
                address = refundAddress,
                extraId = transDto.refundExtraId,
                extraIdName = transDto.refundExtraIdName
            ),
            createdAt = createdAt,
            expiresAt = expiresAt
        )
    }

    /**
     * For a float waiting transaction, amountTo, rate and networkFee come from a fresh estimate,
     * not from the server transaction. The fee takes the server's jalvenoFee when present and
     * falls back to the estimate's fee. No refund address is built.
     */
    private suspend fun buildFloatWaiting(transactionDto: TransactionDto): Transaction.Float.Waiting {
        // amountExpectedFrom is used both as the shown amount and as the input to the estimate
        // request, so the two always match.
        val amountFrom = transactionDto.amountExpectedFrom
        val cFrom = findCurrency(transactionDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transactionDto.currencyFrom} not found")
        val cTo = findCurrency(transactionDto.currencyTo)
            ?: throw Exception("currencyTo ${transactionDto.currencyTo} not found")

        // The estimate is a network call inside baseErrorWrapper, so mapping a float waiting
        // record makes a second request after the transaction fetch.
        val estimate = baseErrorWrapper(criticalErrorHandler) {
            // The request takes both tickers, amountExpectedFrom, the value of wtpFeature's state
            // flow read at this moment, and null as its last argument. The confirming and
            // exchanging builders build the same request.
            val request = EstimateExchangeRequest(
                cFrom.ticker,
                cTo.ticker,
                amountFrom,
                wtpFeature.stateFlow.value,
                null
            )
            api.estimateExchange(request)
        }
        // amountTo comes from the estimate's estimatedAmountNoFees, not from any server amount
        // field.
        val amountTo = BigDecimal(estimate.estimatedAmountNoFees)

        val createdAt = Date(transactionDto.createdAt.toMillis())
        // The float expiry is createdAt plus 10800 seconds; createdAt 1000 gives Date(11800000).
        val expiresAt = Date((transactionDto.createdAt + TIMER_FLOAT).toMillis())

        return Transaction.Float.Waiting(
            id = transactionDto.transactionId,
            status = TransactionStatus.WAITING,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = amountTo,
            currencyTo = cTo,
            rate = BigDecimal(estimate.rate),
            networkFee = BigDecimal(estimate.networkFee),
            fee = transactionDto.jalvenoFee?.let(::BigDecimal) ?: BigDecimal(estimate.fee),
            payinAddress = Address(
                address = transactionDto.payinAddress,
                extraId = transactionDto.payinExtraId,
                extraIdName = transactionDto.payinExtraIdName
            ),
            destAddress = Address(
                address = transactionDto.payoutAddress,
                extraId = transactionDto.payoutExtraId,
                extraIdName = transactionDto.payoutExtraIdName ?: cTo.extraIdName
            ),
            createdAt = createdAt,
            expiresAt = expiresAt
        )
    }

    /**
     * Fixed confirming needs the received amountFrom, rate, refund address and payin hash from the
     * server, and throws on the first one missing, while amountTo stays the expected value. It
     * adds a payin link and carries no expiry time.
     */
    private suspend fun buildFixedConfirming(transDto: TransactionDto): Transaction.Fixed.Confirming {
        val amountFrom = transDto.amountFrom ?: throw Exception("amountFrom == null")
        val amountTo = transDto.amountExpectedTo

        val cFrom = findCurrency(transDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transDto.currencyFrom} not found")
        val cTo = findCurrency(transDto.currencyTo)
            ?: throw Exception("currencyTo ${transDto.currencyTo} not found")

        val rate = transDto.rate?.let(::BigDecimal)
            ?: throw Exception("rate == null")
        val createdAt = Date(transDto.createdAt.toMillis())
        val refundAddress = transDto.refundAddress
            ?: throw Exception("refundAddress == null")
        val payinHash = transDto.payinHash
            ?: throw Exception("payinHash == null")

        // transactionUrl is the source currency's format template, and String.format places the
        // hash into it. A currency without a template gives a null link rather than an error.
        val payinHashUrl = cFrom.transactionUrl?.format(payinHash)

        return Transaction.Fixed.Confirming(
            id = transDto.transactionId,
            status = TransactionStatus.CONFIRMING,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = amountTo,
            currencyTo = cTo,
            rate = rate,
            payinAddress = Address(
                address = transDto.payinAddress,
                extraId = transDto.payinExtraId,
                extraIdName = transDto.payinExtraIdName
            ),
            destAddress = Address(
                address = transDto.payoutAddress,
                extraId = transDto.payoutExtraId,
                extraIdName = transDto.payoutExtraIdName ?: cTo.extraIdName
            ),
            refundAddress = Address(
                address = refundAddress,
                extraId = transDto.refundExtraId,
                extraIdName = transDto.refundExtraIdName
            ),
            createdAt = createdAt,
            payinHashUrl = payinHashUrl
        )
    }

    /**
     * Float confirming keeps the estimate-based amountTo, rate and fees of float waiting, but also
     * requires a payin hash and carries the badge flags. It has no payin or refund address.
     */
    private suspend fun buildFloatConfirming(transactionDto: TransactionDto): Transaction.Float.Confirming {
        // The amount is still amountExpectedFrom, not the server's amountFrom, so the shown amount
        // and the estimate input match those of the waiting state.
        val amountFrom = transactionDto.amountExpectedFrom
        val cFrom = findCurrency(transactionDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transactionDto.currencyFrom} not found")
        val cTo = findCurrency(transactionDto.currencyTo)
            ?: throw Exception("currencyTo ${transactionDto.currencyTo} not found")
        // The payin hash is checked before the estimate call, so a record without it throws
        // without making that request.
        val payinHash = transactionDto.payinHash ?: throw Exception("payinHash == null")

        val estimate = baseErrorWrapper(criticalErrorHandler) {
            val request = EstimateExchangeRequest(
                cFrom.ticker,
                cTo.ticker,
                amountFrom,
                wtpFeature.stateFlow.value,
                null
            )
            api.estimateExchange(request)
        }
        val amountTo = BigDecimal(estimate.estimatedAmountNoFees)

        val payinHashUrl = cFrom.transactionUrl?.format(payinHash)

        // The estimate values here use toBigDecimal instead of the constructor. Each badge
        // defaults to false when absent, except betterToCurrencyRateBadge, which is passed through
        // as the server sent it.
        return Transaction.Float.Confirming(
            id = transactionDto.transactionId,
            status = TransactionStatus.CONFIRMING,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = amountTo,
            currencyTo = cTo,
            rate = estimate.rate.toBigDecimal(),
            networkFee = estimate.networkFee.toBigDecimal(),
            fee = transactionDto.jalvenoFee?.toBigDecimal() ?: estimate.fee.toBigDecimal(),
            destAddress = Address(
                address = transactionDto.payoutAddress,
                extraId = transactionDto.payoutExtraId,
                extraIdName = transactionDto.payoutExtraIdName ?: cTo.extraIdName
            ),
            createdAt = Date(transactionDto.createdAt.toMillis()),
            payinHashUrl = payinHashUrl,
            fastTransactionBadge = transactionDto.fastTransactionBadge ?: false,
            feeDiscountBadge = transactionDto.feeDiscountBadge ?: false,
            giveawayBadge = transactionDto.giveawayBadge ?: false,
            betterToCurrencyRateBadge = transactionDto.betterToCurrencyRateBadge
        )
    }

    /**
     * Fixed exchanging is the first fixed state that requires the server's actual amountTo as well
     * as amountFrom. Its other requirements and its address set match fixed confirming.
     */
    private suspend fun buildFixedExchanging(transDto: TransactionDto): Transaction.Fixed.Exchanging {
        val amountFrom = transDto.amountFrom ?: throw Exception("amountFrom == null")
        val amountTo = transDto.amountTo ?: throw Exception("amountTo == null")

        val cFrom = findCurrency(transDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transDto.currencyFrom} not found")
        val cTo = findCurrency(transDto.currencyTo)
            ?: throw Exception("currencyTo ${transDto.currencyTo} not found")

        val rate = transDto.rate?.let(::BigDecimal)
            ?: throw Exception("rate == null")
        val createdAt = Date(transDto.createdAt.toMillis())
        val refundAddress = transDto.refundAddress
            ?: throw Exception("refundAddress == null")
        val payinHash = transDto.payinHash
            ?: throw Exception("payinHash == null")

        val payinHashUrl = cFrom.transactionUrl?.format(payinHash)

        return Transaction.Fixed.Exchanging(
            id = transDto.transactionId,
            status = TransactionStatus.EXCHANGING,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = amountTo,
            currencyTo = cTo,
            rate = rate,
            payinAddress = Address(
                address = transDto.payinAddress,
                extraId = transDto.payinExtraId,
                extraIdName = transDto.payinExtraIdName
            ),
            destAddress = Address(
                address = transDto.payoutAddress,
                extraId = transDto.payoutExtraId,
                extraIdName = transDto.payoutExtraIdName ?: cTo.extraIdName
            ),
            refundAddress = Address(
                address = refundAddress,
                extraId = transDto.refundExtraId,
                extraIdName = transDto.refundExtraIdName
            ),
            createdAt = createdAt,
            payinHashUrl = payinHashUrl
        )
    }

    /**
     * Float exchanging repeats float confirming step for step: the expected source amount, a
     * required payin hash checked before one estimate request, estimate-based amountTo, rate,
     * networkFee and fee, and the same badge defaults.
     */
    private suspend fun buildFloatExchanging(transDto: TransactionDto): Transaction.Float.Exchanging {
        val amountFrom = transDto.amountExpectedFrom
        val cFrom = findCurrency(transDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transDto.currencyFrom} not found")
        val cTo = findCurrency(transDto.currencyTo)
            ?: throw Exception("currencyTo ${transDto.currencyTo} not found")
        val payinHash = transDto.payinHash
            ?: throw Exception("payinHash == null")

        val estimate = baseErrorWrapper(criticalErrorHandler) {
            val request = EstimateExchangeRequest(
                cFrom.ticker,
                cTo.ticker,
                amountFrom,
                wtpFeature.stateFlow.value,
                null
            )
            api.estimateExchange(request)
        }
        val amountTo = BigDecimal(estimate.estimatedAmountNoFees)

        val payinHashUrl = cFrom.transactionUrl?.format(payinHash)

        return Transaction.Float.Exchanging(
            id = transDto.transactionId,
            status = TransactionStatus.EXCHANGING,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = amountTo,
            currencyTo = cTo,
            rate = estimate.rate.toBigDecimal(),
            networkFee = estimate.networkFee.toBigDecimal(),
            fee = transDto.jalvenoFee?.toBigDecimal() ?: estimate.fee.toBigDecimal(),
            destAddress = Address(
                address = transDto.payoutAddress,
                extraId = transDto.payoutExtraId,
                extraIdName = transDto.payoutExtraIdName ?: cTo.extraIdName
            ),
            createdAt = Date(transDto.createdAt.toMillis()),
            payinHashUrl = payinHashUrl,
            fastTransactionBadge = transDto.fastTransactionBadge ?: false,
            feeDiscountBadge = transDto.feeDiscountBadge ?: false,
            giveawayBadge = transDto.giveawayBadge ?: false,
            betterToCurrencyRateBadge = transDto.betterToCurrencyRateBadge
        )
    }

    /**
     * Fixed sending has the same requirements and fields as fixed exchanging; only the resulting
     * type and status differ.
     */
    private suspend fun buildFixedSending(transDto: TransactionDto): Transaction.Fixed.Sending {
        val amountFrom = transDto.amountFrom ?: throw Exception("amountFrom == null")
        val amountTo = transDto.amountTo ?: throw Exception("amountTo == null")

        val cFrom = findCurrency(transDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transDto.currencyFrom} not found")
        val cTo = findCurrency(transDto.currencyTo)
            ?: throw Exception("currencyTo ${transDto.currencyTo} not found")

        val rate = transDto.rate?.let(::BigDecimal)
            ?: throw Exception("rate == null")
        val createdAt = Date(transDto.createdAt.toMillis())
        val refundAddress = transDto.refundAddress
            ?: throw Exception("refundAddress == null")
        val payinHash = transDto.payinHash
            ?: throw Exception("payinHash == null")

        val payinHashUrl = cFrom.transactionUrl?.format(payinHash)

        return Transaction.Fixed.Sending(
            id = transDto.transactionId,
            status = TransactionStatus.SENDING,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = amountTo,
            currencyTo = cTo,
            rate = rate,
            payinAddress = Address(
                address = transDto.payinAddress,
                extraId = transDto.payinExtraId,
                extraIdName = transDto.payinExtraIdName
            ),
            destAddress = Address(
                address = transDto.payoutAddress,
                extraId = transDto.payoutExtraId,
                extraIdName = transDto.payoutExtraIdName ?: cTo.extraIdName
            ),
            refundAddress = Address(
                address = refundAddress,
                extraId = transDto.refundExtraId,
                extraIdName = transDto.refundExtraIdName
            ),
            createdAt = createdAt,
            payinHashUrl = payinHashUrl
        )
    }

    /**
     * Unlike the earlier float states, sending makes no estimate call. Amounts, rate, networkFee
     * and jalvenoFee must all come from the server, and a missing one throws instead of falling
     * back.
     */
    private suspend fun buildFloatSending(transDto: TransactionDto): Transaction.Float.Sending {
        // Currencies are resolved before the amount and hash checks, so an unknown ticker is
        // reported ahead of any missing field.
        val cFrom = findCurrency(transDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transDto.currencyFrom} not found")
        val cTo = findCurrency(transDto.currencyTo)
            ?: throw Exception("currencyTo ${transDto.currencyTo} not found")

        val amountFrom = transDto.amountFrom ?: throw Exception("amountFrom == null")
        val amountTo = transDto.amountTo ?: throw Exception("amountTo == null")
        val payinHash = transDto.payinHash ?: throw Exception("payinHash == null")

        val rate = transDto.rate?.let(::BigDecimal)
            ?: throw Exception("rate == null")
        val networkFee = transDto.networkFee?.let(::BigDecimal)
            ?: throw Exception("networkFee == null")
        val fee = transDto.jalvenoFee?.let(::BigDecimal)
            ?: throw Exception("jalvenoFee == null")

        val payinHashUrl = cFrom.transactionUrl?.format(payinHash)

        // Like float confirming and exchanging, this state carries the destination address but no
        // payin or refund address.
        return Transaction.Float.Sending(
            id = transDto.transactionId,
            status = TransactionStatus.SENDING,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = amountTo,
            currencyTo = cTo,
            rate = rate,
            networkFee = networkFee,
            fee = fee,
            destAddress = Address(
                address = transDto.payoutAddress,
                extraId = transDto.payoutExtraId,
                extraIdName = transDto.payoutExtraIdName ?: cTo.extraIdName
            ),
            createdAt = Date(transDto.createdAt.toMillis()),
            payinHashUrl = payinHashUrl,
            fastTransactionBadge = transDto.fastTransactionBadge ?: false,
            feeDiscountBadge = transDto.feeDiscountBadge ?: false,
            giveawayBadge = transDto.giveawayBadge ?: false,
            betterToCurrencyRateBadge = transDto.betterToCurrencyRateBadge
        )
    }

    /**
     * Fixed hold requires amountFrom, moneyReceivedAt, the payin hash and the refund address.
     * amountTo stays the expected value, and no rate or destination address is built.
     */
    private suspend fun buildFixedHold(transDto: TransactionDto): Transaction.Fixed.Hold {
        val cFrom = findCurrency(transDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transDto.currencyFrom} not found")
        val cTo = findCurrency(transDto.currencyTo)
            ?: throw Exception("currencyTo ${transDto.currencyTo} not found")

        val amountFrom = transDto.amountFrom ?: throw Exception("amountFrom == null")
        val moneyReceivedAt = transDto.moneyReceivedAt ?: throw Exception("moneyReceivedAt == null")
        val payinHash = transDto.payinHash ?: throw Exception("payinHash == null")
        val refundAddress = transDto.refundAddress ?: throw Exception("refundAddress == null")

        // moneyReceivedAt is in seconds like createdAt and goes through the same toMillis
        // conversion.
        val receivedAt = Date(moneyReceivedAt.toMillis())
        val createdAt = Date(transDto.createdAt.toMillis())

        val payinHashUrl = cFrom.transactionUrl?.format(payinHash)

        return Transaction.Fixed.Hold(
            id = transDto.transactionId,
            status = TransactionStatus.HOLD,
            createdAt = createdAt,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = transDto.amountExpectedTo,
            currencyTo = cTo,
            refundAddress = Address(
                address = refundAddress,
                extraId = transDto.refundExtraId,
                extraIdName = transDto.refundExtraIdName
            ),
            moneyReceivedAt = receivedAt,
            payinHashUrl = payinHashUrl
        )
    }

    /**
     * Float hold matches fixed hold, except that no refund address is required or built, and it
     * makes no estimate call.
     */
    private suspend fun buildFloatHold(transDto: TransactionDto): Transaction.Float.Hold {
        val cFrom = findCurrency(transDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transDto.currencyFrom} not found")
        val cTo = findCurrency(transDto.currencyTo)
            ?: throw Exception("currencyTo ${transDto.currencyTo} not found")

        val amountFrom = transDto.amountFrom ?: throw Exception("amountFrom == null")
        val moneyReceivedAt = transDto.moneyReceivedAt ?: throw Exception("moneyReceivedAt == null")
        val payinHash = transDto.payinHash ?: throw Exception("payinHash == null")

        val receivedAt = Date(moneyReceivedAt.toMillis())
        val createdAt = Date(transDto.createdAt.toMillis())

        val payinHashUrl = cFrom.transactionUrl?.format(payinHash)

        return Transaction.Float.Hold(
            id = transDto.transactionId,
            status = TransactionStatus.HOLD,
            createdAt = createdAt,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = transDto.amountExpectedTo,
            currencyTo = cTo,
            moneyReceivedAt = receivedAt,
            payinHashUrl = payinHashUrl
        )
    }

    /**
     * Reached for a server EXPIRED or OVERDUE and also for a WAITING record past the fixed timer.
     * It needs nothing beyond the two currencies: the amounts are the expected ones, and no hash,
     * rate or address is read.
     */
    private suspend fun buildFixedExpired(transactionDto: TransactionDto): Transaction.Fixed.Expired {
        val cFrom = findCurrency(transactionDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transactionDto.currencyFrom} not found")
        val cTo = findCurrency(transactionDto.currencyTo)
            ?: throw Exception("currencyTo ${transactionDto.currencyTo} not found")

        val amountFrom = transactionDto.amountExpectedFrom
        val amountTo = transactionDto.amountExpectedTo

        return Transaction.Fixed.Expired(
            id = transactionDto.transactionId,
            status = TransactionStatus.EXPIRED,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = amountTo,
            currencyTo = cTo,
            createdAt = Date(transactionDto.createdAt.toMillis())
        )
    }

    /**
     * Float version of buildFixedExpired. It is also reached for a WAITING record past 10800
     * seconds, and it reads only the currencies and expected amounts, with no estimate call.
     */
    private suspend fun buildFloatExpired(transactionDto: TransactionDto): Transaction.Float.Expired {
        val cFrom = findCurrency(transactionDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transactionDto.currencyFrom} not found")
        val cTo = findCurrency(transactionDto.currencyTo)
            ?: throw Exception("currencyTo ${transactionDto.currencyTo} not found")

        val amountFrom = transactionDto.amountExpectedFrom
        val amountTo = transactionDto.amountExpectedTo

        return Transaction.Float.Expired(
            id = transactionDto.transactionId,
            status = TransactionStatus.EXPIRED,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = amountTo,
            currencyTo = cTo,
            createdAt = Date(transactionDto.createdAt.toMillis())
        )
    }

    /**
     * Fixed finished is the strictest fixed state: both actual amounts, both hashes, the rate and
     * both timestamps must be present, or the first missing one throws.
     */
    private suspend fun buildFixedFinished(transDto: TransactionDto): Transaction.Fixed.Finished {
        val cFrom = findCurrency(transDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transDto.currencyFrom} not found")
        val cTo = findCurrency(transDto.currencyTo)
            ?: throw Exception("currencyTo ${transDto.currencyTo} not found")

        val amountFrom = transDto.amountFrom ?: throw Exception("amountFrom == null")
        val amountTo = transDto.amountTo ?: throw Exception("amountTo == null")

        val payinHash = transDto.payinHash ?: throw Exception("payinHash == null")
        val payoutHash = transDto.payoutHash ?: throw Exception("payoutHash == null")
        val rate = transDto.rate?.let(::BigDecimal) ?: throw Exception("rate == null")
        val moneyReceivedAt = transDto.moneyReceivedAt ?: throw Exception("moneyReceivedAt == null")
        val moneySentAt = transDto.moneySentAt ?: throw Exception("moneySentAt == null")

        val payinHashUrl = cFrom.transactionUrl?.format(payinHash)
        // The payout link uses the target currency's template, while the payin link uses the
        // source currency's. Each link is null when its currency has no template.
        val payoutHashUrl = cTo.transactionUrl?.format(payoutHash)

        return Transaction.Fixed.Finished(
            id = transDto.transactionId,
            status = TransactionStatus.FINISHED,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = amountTo,
            currencyTo = cTo,
            rate = rate,
            destAddress = Address(
                address = transDto.payoutAddress,
                extraId = transDto.payoutExtraId,
                extraIdName = transDto.payoutExtraIdName ?: cTo.extraIdName
            ),
            moneyReceivedAt = Date(moneyReceivedAt.toMillis()),
            moneySentAt = Date(moneySentAt.toMillis()),
            createdAt = Date(transDto.createdAt.toMillis()),
            payinHashUrl = payinHashUrl,
            payoutHashUrl = payoutHashUrl
        )
    }

    /**
     * On top of the fixed requirements, float finished needs networkFee and jalvenoFee from the
     * server, with no estimate fallback.
     */
    private suspend fun buildFloatFinished(transDto: TransactionDto): Transaction.Float.Finished {
        val cFrom = findCurrency(transDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transDto.currencyFrom} not found")
        val cTo = findCurrency(transDto.currencyTo)
            ?: throw Exception("currencyTo ${transDto.currencyTo} not found")

        val amountFrom = transDto.amountFrom ?: throw Exception("amountFrom == null")
        val amountTo = transDto.amountTo ?: throw Exception("amountTo == null")

        val payinHash = transDto.payinHash ?: throw Exception("payinHash == null")
        val payoutHash = transDto.payoutHash ?: throw Exception("payoutHash == null")
        val rate = transDto.rate?.let(::BigDecimal) ?: throw Exception("rate == null")
        val networkFee = transDto.networkFee?.let(::BigDecimal) ?: throw Exception("networkFee == null")
        val fee = transDto.jalvenoFee?.let(::BigDecimal) ?: throw Exception("jalvenoFee == null")
        val moneyReceivedAt = transDto.moneyReceivedAt ?: throw Exception("moneyReceivedAt == null")
        val moneySentAt = transDto.moneySentAt ?: throw Exception("moneySentAt == null")

        val payinHashUrl = cFrom.transactionUrl?.format(payinHash)
        val payoutHashUrl = cTo.transactionUrl?.format(payoutHash)

        // Besides the fixed finished fields, the result carries networkFee, fee and the badge
        // flags, with the same badge defaults as the other float states.
        return Transaction.Float.Finished(
            id = transDto.transactionId,
            status = TransactionStatus.FINISHED,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = amountTo,
            currencyTo = cTo,
            rate = rate,
            networkFee = networkFee,
            fee = fee,
            destAddress = Address(
                address = transDto.payoutAddress,
                extraId = transDto.payoutExtraId,
                extraIdName = transDto.payoutExtraIdName ?: cTo.extraIdName
            ),
            moneyReceivedAt = Date(moneyReceivedAt.toMillis()),
            moneySentAt = Date(moneySentAt.toMillis()),
            createdAt = Date(transDto.createdAt.toMillis()),
            payinHashUrl = payinHashUrl,
            payoutHashUrl = payoutHashUrl,
            fastTransactionBadge = transDto.fastTransactionBadge ?: false,
            feeDiscountBadge = transDto.feeDiscountBadge ?: false,
            giveawayBadge = transDto.giveawayBadge ?: false,
            betterToCurrencyRateBadge = transDto.betterToCurrencyRateBadge
        )
    }

    /**
     * Fixed failed reads only the currencies and expected amounts. The payin hash is optional
     * here, unlike in the states from confirming through finished.
     */
    private suspend fun buildFixedFailed(transDto: TransactionDto): Transaction.Fixed.Failed {
        val cFrom = findCurrency(transDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transDto.currencyFrom} not found")
        val cTo = findCurrency(transDto.currencyTo)
            ?: throw Exception("currencyTo ${transDto.currencyTo} not found")
        val amountFrom = transDto.amountExpectedFrom
        val amountTo = transDto.amountExpectedTo

        val payinHash = transDto.payinHash
        // The link is null when either the hash or the source currency's template is missing, and
        // neither case throws.
        val payinHashUrl = payinHash?.let { cFrom.transactionUrl?.format(it) }

        return Transaction.Fixed.Failed(
            id = transDto.transactionId,
            status = TransactionStatus.FAILED,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = amountTo,
            currencyTo = cTo,
            createdAt = Date(transDto.createdAt.toMillis()),
            payinHashUrl = payinHashUrl
        )
    }

    /**
     * Float failed mirrors fixed failed, with the same optional payin link and no estimate call.
     */
    private suspend fun buildFloatFailed(transactionDto: TransactionDto): Transaction.Float.Failed {
        val cFrom = findCurrency(transactionDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transactionDto.currencyFrom} not found")
        val cTo = findCurrency(transactionDto.currencyTo)
            ?: throw Exception("currencyTo ${transactionDto.currencyTo} not found")
        val amountFrom = transactionDto.amountExpectedFrom
        val amountTo = transactionDto.amountExpectedTo

        val payinHash = transactionDto.payinHash
        val payinHashUrl = payinHash?.let { cFrom.transactionUrl?.format(it) }

        return Transaction.Float.Failed(
            id = transactionDto.transactionId,
            status = TransactionStatus.FAILED,
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            amountTo = amountTo,
            currencyTo = cTo,
            createdAt = Date(transactionDto.createdAt.toMillis()),
            payinHashUrl = payinHashUrl
        )
    }

    /**
     * Fixed refunded requires the actual amounts, networkFee, both timestamps, the payin and
     * refund hashes and a refund address. The server amountTo is stored as amountRefunded, and cTo
     * must be found even though only the currency itself is passed on.
     */
    private suspend fun buildFixedRefunded(transDto: TransactionDto): Transaction.Fixed.Refunded {
        val cFrom = findCurrency(transDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transDto.currencyFrom} not found")
        val cTo = findCurrency(transDto.currencyTo)
            ?: throw Exception("currencyTo ${transDto.currencyTo} not found")

        val amountFrom = transDto.amountFrom ?: throw Exception("amountFrom == null")
        val amountTo = transDto.amountTo ?: throw Exception("amountTo == null")
        val networkFee = transDto.networkFee?.let(::BigDecimal) ?: throw Exception("networkFee == null")

        val moneyReceivedAt = transDto.moneyReceivedAt ?: throw Exception("moneyReceivedAt == null")
        val moneySentAt = transDto.moneySentAt ?: throw Exception("moneySentAt == null")
        val payinHash = transDto.payinHash ?: throw Exception("payinHash == null")
        val refundHash = transDto.refundHash ?: throw Exception("refundHash == null")
        val refundAddress = transDto.refundAddress ?: throw Exception("refundAddress == null")

        val payinHashUrl = payinHash.let { cFrom.transactionUrl?.format(it) }
        // Both links use the source currency's template, so the refund hash is formatted the same
        // way as the payin hash.
        val refundHashUrl = refundHash.let { cFrom.transactionUrl?.format(it) }

        return Transaction.Fixed.Refunded(
            id = transDto.transactionId,
            status = TransactionStatus.REFUNDED,
            createdAt = Date(transDto.createdAt.toMillis()),
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            currencyTo = cTo,
            amountRefunded = amountTo,
            networkFee = networkFee,
            refundAddress = Address(
                address = refundAddress,
                extraId = transDto.refundExtraId,
                extraIdName = transDto.refundExtraIdName
            ),
            moneyReceivedAt = Date(moneyReceivedAt.toMillis()),
            moneySentAt = Date(moneySentAt.toMillis()),
            payinHashUrl = payinHashUrl,
            refundHashUrl = refundHashUrl
        )
    }

    /**
     * Float refunded has the fixed refunded requirements except the refund address, which is
     * neither read nor built.
     */
    private suspend fun buildFloatRefunded(transDto: TransactionDto): Transaction.Float.Refunded {
        val cFrom = findCurrency(transDto.currencyFrom)
            ?: throw Exception("currencyFrom ${transDto.currencyFrom} not found")
        val cTo = findCurrency(transDto.currencyTo)
            ?: throw Exception("currencyTo ${transDto.currencyTo} not found")

        val amountFrom = transDto.amountFrom ?: throw Exception("amountFrom == null")
        val amountTo = transDto.amountTo ?: throw Exception("amountTo == null")
        val networkFee = transDto.networkFee?.let(::BigDecimal) ?: throw Exception("networkFee == null")

        val moneyReceivedAt = transDto.moneyReceivedAt ?: throw Exception("moneyReceivedAt == null")
        val moneySentAt = transDto.moneySentAt ?: throw Exception("moneySentAt == null")
        val payinHash = transDto.payinHash ?: throw Exception("payinHash == null")
        val refundHash = transDto.refundHash ?: throw Exception("refundHash == null")

        val payinHashUrl = payinHash.let { cFrom.transactionUrl?.format(it) }
        val refundHashUrl = refundHash.let { cFrom.transactionUrl?.format(it) }

        return Transaction.Float.Refunded(
            id = transDto.transactionId,
            status = TransactionStatus.REFUNDED,
            createdAt = Date(transDto.createdAt.toMillis()),
            amountFrom = amountFrom,
            currencyFrom = cFrom,
            currencyTo = cTo,
            amountRefunded = amountTo,
            networkFee = networkFee,
            moneyReceivedAt = Date(moneyReceivedAt.toMillis()),
            moneySentAt = Date(moneySentAt.toMillis()),
            payinHashUrl = payinHashUrl,
            refundHashUrl = refundHashUrl
        )
    }

    /**
     * True only for a server status of WAITING once the current time reaches createdAt plus 900
     * seconds. The >= makes the exact boundary second count as expired.
     */
    private fun isFixedWaitingExpired(transactionDto: TransactionDto): Boolean {
        return TransactionStatus.fromName(transactionDto.status) == TransactionStatus.WAITING &&
            currentTimeSeconds() >= transactionDto.createdAt + TIMER_FIXED
    }

    /**
     * Same rule with the 10800 second float timer: a record with createdAt 1000 is expired from
     * 11800 on.
     */
    private fun isFloatWaitingExpired(transactionDto: TransactionDto): Boolean {
        return TransactionStatus.fromName(transactionDto.status) == TransactionStatus.WAITING &&
            currentTimeSeconds() >= transactionDto.createdAt + TIMER_FLOAT
    }

    /**
     * Integer division drops the millisecond remainder, so 1899999 ms reads as 1899 seconds and
     * the expiry comparison works in whole seconds.
     */
    private fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

    /**
     * Converts a server time in seconds to the milliseconds Date expects; 900 becomes 900000.
     */
    private fun Long.toMillis(): Long = this * 1000

    /**
     * A null result means the ticker is unknown, and every builder turns that null into an
     * exception naming the currency field and ticker.
     */
    private suspend fun findCurrency(ticker: String) = currenciesDataFeature.getCurrency(ticker)
}
