/*
 * Parcelable screen argument carrying calcId plus the selected country and state codes.
 */
package com.jalveno.app.ui.feature.buy.states.ui

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class BuyCountryStatesScreenParams(
    val calcId: String,
    val selectedCountryCode: String,
    val selectedStateCode: String
) : Parcelable
