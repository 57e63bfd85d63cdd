/*
 * Parcelable screen arguments holding calcId and countryCode, so they can be passed in an Android
 * Bundle.
 */
package com.jalveno.app.ui.feature.buy.countries.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class BuyCountriesScreenParams(
    val calcId: String,
    val countryCode: String,
) : Parcelable
