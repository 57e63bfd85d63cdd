/*
 * Holds the display data for a transaction's detail view: the amount, network, rate and fee
 * strings and network colors. Most of these values sit beside a Boolean skeleton flag that
 * defaults to false. Because it is a data class, copy() can change single fields and keep the
 * rest.
 */
package com.jalveno.app.compose.feature.transactions

import kotlin.Boolean
import kotlin.Int
import kotlin.String

/**
 * Parameters without defaults must be passed at construction, even the ones that accept null, such
 * as id, the two networks, exchangeFee and networkFeeString. Every optional parameter defaults to
 * null or false.
 */
data class TransactionDetailsState(
    val id: String?,
    val amountFromString: String,
    val showAmountFromSkeleton: Boolean = false,
    val amountToString: String,
    val showAmountToSkeleton: Boolean = false,
    val amountToWithoutDiscountString: String? = null,
    val amountToIconId: Int,
    val networkFrom: String?,
    val primaryColorNetworkFrom: String? = null,
    val secondaryColorNetworkFrom: String? = null,
    val primaryColorNetworkTo: String? = null,
    val secondaryColorNetworkTo: String? = null,
    val networkTo: String?,
    val rateString: String,
    val showRateSkeleton: Boolean = false,
    val exchangeFee: ExchangeFee?,
    val showExchangeFeeSkeleton: Boolean = false,
    val networkFeeString: String?,
    val showNetworkFeeStringSkeleton: Boolean = false,
    val processingFeeString: String? = null,
    val showProcessingFeeStringSkeleton: Boolean = false
)
