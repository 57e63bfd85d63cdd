/*
 * Carries the inputs for choosing an address: display resource ids, prefilled address and extra
 * id, network, coin and styling.
 */
package com.jalveno.app.ui.api.addresschoice.entity

data class AddressChoiceParams(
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
    val buyCalcId: String? = null
)
