/*
 * Parcelable arguments for the address choice screen, plus two theme-aware network color
 * selectors.
 */
package com.jalveno.app.ui.feature.addresschoice.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressChoiceScreenParams(
    val titleId: Int,
    val currencyName: String,
    val initialAddress: String,
    val initialExtraId: String?,
    val networkType: String?,
    val addressHintId: Int,
    val addressHintParams: List<String>,
    val isAddressWarningVisible: Boolean,
    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null,
    val coin: String,
    val buyCalcId: String?
) : Parcelable

/**
 * A light theme yields primaryColorNetwork and a dark theme yields secondaryColorNetwork; either
 * may be null, which is its default.
 */
fun AddressChoiceScreenParams.primaryNetworkColor(isLightTheme: Boolean): String? {
    return if (isLightTheme) {
        primaryColorNetwork
    } else {
        secondaryColorNetwork
    }
}

/**
 * Swaps the roles used by primaryNetworkColor, so for one theme the two selectors always read
 * different fields.
 */
fun AddressChoiceScreenParams.secondaryNetworkColor(isLightTheme: Boolean): String? {
    return if (isLightTheme) {
        secondaryColorNetwork
    } else {
        primaryColorNetwork
    }
}
