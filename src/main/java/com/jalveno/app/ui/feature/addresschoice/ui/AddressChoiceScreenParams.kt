package com.jalveno.app.ui.feature.addresschoice.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in a Bundle; both network colors are null when not supplied.
 */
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
