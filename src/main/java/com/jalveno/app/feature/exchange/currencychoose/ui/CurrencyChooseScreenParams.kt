/*
 * Parcelable arguments that carry the selection mode to the currency chooser screen.
 */
package com.jalveno.app.feature.exchange.currencychoose.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrencyChooseScreenParams(val mode: CurrencyChooseMode) : Parcelable
