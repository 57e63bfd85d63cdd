/*
 * Parcelable currency description carried inside ExchangeFlowScreenParams and turned into the SDK
 * Currency by toSdkCurrency.
 */
package com.jalveno.app.features.exchange.ui.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from these constructor properties, and every optional field
 * defaults to null.
 */
@Parcelize
data class CalculatorCurrency(
    val name: String,
    val ticker: String,
    val tickerUpper: String,
    val fullName: String,
    val iconUrl: String?,
    val enabled: Boolean,
    val enabledFrom: Boolean,
    val enabledTo: Boolean,
    val fixedRateEnabled: Boolean,
    val extraIdName: String? = null,
    val network: String? = null,
    val transactionUrl: String? = null,
    val popularity: Int? = null,
    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null,
    val coin: String? = null
) : Parcelable
