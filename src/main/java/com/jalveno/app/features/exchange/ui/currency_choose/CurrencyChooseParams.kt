/*
 * Parcelable input for the currency picker: the field being filled and the RateMode in use. The
 * lint suppression covers the CREATOR, which Parcelize generates.
 */
package com.jalveno.app.features.exchange.ui.currency_choose

import android.annotation.SuppressLint
import android.os.Parcelable
import com.jalveno.app.sdk.api.exchange.entity.RateMode
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class CurrencyChooseParams(
    val field: CurrencyChooseField,
    val rateMode: RateMode
) : Parcelable
