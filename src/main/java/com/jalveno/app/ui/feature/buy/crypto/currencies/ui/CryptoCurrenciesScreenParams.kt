/*
 * Parcelable holder of calcId and selectedTicker, passed to the currency screen as its fragment
 * arguments.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CryptoCurrenciesScreenParams(
    val calcId: String,
    val selectedTicker: String,
) : Parcelable
