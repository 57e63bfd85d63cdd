/*
 * Decides which stored exchange discounts stay valid and whether a new offer may be applied, using
 * remote config offers and the transactions held by the processing and history features.
 * refreshDiscounts keeps an entry only while it is inside its activation window and only if
 * canApplyDiscount accepts it as already applied. canApplyDiscount first checks the replacement
 * limits set by the list's first entry, then the rule for the new discount's type.
 */
package com.jalveno.app.sdk.feature.discounts.domain

import android.util.Log
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.DiscountOffer
import com.jalveno.app.sdk.api.discounts.entity.DiscountType
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscount
import com.jalveno.app.sdk.api.history.deprecated.DeprecatedHistoryFeature
import com.jalveno.app.sdk.api.history.entity.transactionsList
import com.jalveno.app.sdk.api.history.storage.HistoryFeatures
import com.jalveno.app.sdk.api.processing.entity.getTransaction
import com.jalveno.app.sdk.api.processing.factory.ProcessingFeatureFactory
import com.jalveno.app.sdk.feature.discounts.di.LogTagName
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.jalveno.app.sdk.api.processing.data.entity.TransactionStatus

internal class ExchangeDiscountsInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val remoteConfigFeature: RemoteConfigFeature,
    private val deprecatedHistoryFeature: DeprecatedHistoryFeature,
    private val processingFeatureFactory: ProcessingFeatureFactory,
    private val historyFeatures: HistoryFeatures,
    private val dispatchers: Dispatchers
) {
    /**
     * Adjusts returned list of discounts if there are changes in remote config.
     */
    suspend fun refreshDiscounts(discounts: List<ExchangeDiscount>): List<ExchangeDiscount> {
        // The filter, and every remote config and feature state read it makes, runs on the main
        // dispatcher.
        return withContext(dispatchers.mainDispatcher()) {
            // Entries are judged one by one, so the ones that survive keep their order.
            discounts.filter { discount ->
                isWithinActivationWindow(discount, discounts)
            }
        }
    }

    fun canApplyDiscount(
        discountType: DiscountType,
        offerId: String,
        activationTime: Long,
        hasAlreadyBeenApplied: Boolean,
        currentDiscountsList: List<ExchangeDiscount>
    ): Boolean {
        // This is null for an empty list, which skips both replacement checks.
        val alreadyActivatedDiscount = currentDiscountsList.firstDiscount()

        // Example: a current entry of type ReplaceableOnlyBySame with id a refuses offerId b but
        // lets offerId a reach the type check.
        val canReplaceOnlyBySame = alreadyActivatedDiscount?.type == DiscountType.ReplaceableOnlyBySame
        if (!hasAlreadyBeenApplied && canReplaceOnlyBySame && offerId != alreadyActivatedDiscount?.id) {
            return false
        }

        // True when the current entry is Irreplaceable, which refuses any new offer, even one with
        // the same id.
        val canReplaceDiscount = alreadyActivatedDiscount?.type == DiscountType.Irreplaceable
        if (!hasAlreadyBeenApplied && canReplaceDiscount) {
            return false
        }

        return when (discountType) {
            DiscountType.OneTime -> {
                // A feature passes if it has no transaction (the let yields null, and null !=
                // false), if its transaction is unfinished, or if it was created at or before
                // activationTime. A finished transaction created at 1500 ms, after an activation
                // at 1000 ms, refuses the discount.
                val allProcessingTxsAreSuitable = processingFeatureFactory.getAll()
                    .all { processingFeature ->
                        processingFeature.state.value.getTransaction()
                            ?.let { transaction ->
                                !transaction.status.isTransactionFinished()
                                        // Allow Processing transactions that were not created after discount activation
                                        || !transaction.createdAt.after(Date(activationTime))
                            } != false
                    }
                // START DEPRECATED
                val allDeprecatedHistoryTxAreSuitable = !deprecatedHistoryFeature.isOutdated(activationTime)
                // END DEPRECATED

                val allHistoryTxAreSuitable = historyFeatures.getAll().all { supportedHistoryFeature ->
                    supportedHistoryFeature.state.value.content.transactionsList().all { transaction ->
                        !transaction.status.isTransactionFinished() || !transaction.createdAt.after(Date(activationTime))
                    }
                }

                Log.i(
                    logTag,
                    "Discount conditions check." +
                        " All processing txs are suitable: $allProcessingTxsAreSuitable," +
                        " all deprecated history txs are suitable: $allDeprecatedHistoryTxAreSuitable," +
                        " all history txs are suitable: $allHistoryTxAreSuitable"
                )
                // An empty feature list never blocks, since all() on an empty collection is true.
                allProcessingTxsAreSuitable && allDeprecatedHistoryTxAreSuitable && allHistoryTxAreSuitable
            }
            DiscountType.AnyNumberOfTimes -> true
            // Allowed only when hasAlreadyBeenApplied is true or when the list is empty.
            DiscountType.AfterInstall -> hasAlreadyBeenApplied || alreadyActivatedDiscount == null
            DiscountType.Irreplaceable -> true
            DiscountType.ReplaceableOnlyBySame -> true
        }
    }

    suspend fun refreshRemoteConfig() {
        remoteConfigFeature.refresh()
    }

    /**
     * Reads the current map without refreshing it; returns null when no offer has this id.
     */
    fun getOffer(id: String): DiscountOffer? {
        return remoteConfigFeature.discountOffer.value[id]
    }

    /**
     * Boolean flag with information whether specified discountId was present in **remote** configuration
     */
    suspend fun isDiscountPresentInRemoteConfig(id: String): Boolean {
        // Unlike getOffer, this suspends for a refresh before the lookup.
        remoteConfigFeature.refresh()

        return remoteConfigFeature.discountOffer.value[id] != null
    }

    fun hasKnownDiscountType(id: String): Boolean {
        // Null specialConditions become an empty list, which parses to AnyNumberOfTimes and so
        // counts as known.
        val offer = remoteConfigFeature.discountOffer.value[id] ?: return false
        return parseDiscountType(offer.specialConditions.orEmpty()) != null
    }

    private fun isWithinActivationWindow(discount: ExchangeDiscount, currentDiscounts: List<ExchangeDiscount>): Boolean {
        val remoteDiscount = getOffer(discount.id)
        // The remote durationHs wins when present, so 2 h gives 7,200,000 ms; otherwise the stored
        // durationMs applies.
        val validForMs = remoteDiscount?.durationHs?.let(TimeUnit.HOURS::toMillis) ?: discount.durationMs

        // The end of the window is exclusive. Because hasAlreadyBeenApplied is passed as true,
        // only the OneTime transaction check can still reject the entry.
        return System.currentTimeMillis() < discount.activatedAtMs + validForMs
            && canApplyDiscount(discount.type, discount.id, discount.activatedAtMs, true, currentDiscounts)
    }

    /**
     * Only a one-element list holding one of four exact strings maps to a restricted type, and an
     * empty list maps to AnyNumberOfTimes. Null, several strings or an unknown string give null.
     */
    fun parseDiscountType(specialConditions: List<String>?): DiscountType? = when {
        specialConditions?.size == 1 && specialConditions[0] == "one-time" -> DiscountType.OneTime
        specialConditions?.size == 1 && specialConditions[0] == "after_install" -> DiscountType.AfterInstall
        specialConditions?.size == 1 && specialConditions[0] == "irreplaceable" -> DiscountType.Irreplaceable
        specialConditions?.size == 1 && specialConditions[0] == "replaceable_by_same_offers" -> {
            DiscountType.ReplaceableOnlyBySame
        }
        specialConditions?.size == 0 -> DiscountType.AnyNumberOfTimes
        else -> null
    }
}

private fun currentTimeMillis(): Long {
    return System.currentTimeMillis()
}

/**
 * New entry goes first, stamped with the current time; hours become milliseconds, so 24 h gives
 * 86,400,000 ms.
 */
internal fun List<ExchangeDiscount>.prependDiscount(
    id: String,
    wtpNumber: Int,
    durationHs: Long,
    type: DiscountType,
    displayedAmount: Int?,
) = listOf(
    ExchangeDiscount(
        id = id,
        wtpNumber = wtpNumber,
        activatedAtMs = currentTimeMillis(),
        durationMs = durationHs * 60 * 60 * 1000,
        type = type,
        displayedAmount = displayedAmount,
    )
) + this

private fun TransactionStatus.isFinished(): Boolean {
    return this == TransactionStatus.FINISHED
}

/**
 * Only FINISHED counts as finished; any other status passes the transaction checks in
 * canApplyDiscount.
 */
internal fun TransactionStatus.isTransactionFinished(): Boolean {
    return isFinished()
}

/**
 * The same id with a different displayedAmount, including null against a number, is not a match.
 */
internal fun List<ExchangeDiscount>.hasDiscount(
    id: String,
    displayedAmount: Int?,
): Boolean = this
    .any { discount ->
        discount.id == id && discount.displayedAmount == displayedAmount
    }

// Restarts the activation time of the matching discount and puts the most recently activated first.
internal fun List<ExchangeDiscount>.refreshDiscounts(id: String) = this
    .map { discount ->
        when (discount.id) {
            // Every entry with this id is restamped. With no match the list is only re-sorted, and
            // ties keep their order because the sort is stable.
            id -> discount.copy(activatedAtMs = currentTimeMillis())
            else -> discount
        }
    }
    .sortedByDescending { it.activatedAtMs }

/**
 * Returns null on an empty list rather than throwing an exception.
 */
internal fun List<ExchangeDiscount>.firstDiscount(): ExchangeDiscount? = getOrNull(0)
