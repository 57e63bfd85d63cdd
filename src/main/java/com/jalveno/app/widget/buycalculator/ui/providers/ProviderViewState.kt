/*
 * One provider row in the bottom sheet, built by BuyBottomSheetViewModel from a single offer.
 */
package com.jalveno.app.widget.buycalculator.ui.providers

import com.jalveno.app.base.resources.TextResource

/**
 * rate is null for limit-error rows; errorMessage is empty text unless isError is set.
 */
data class ProviderViewState(
    val isSelected: Boolean,
    val providerName: String,
    val providerId: Int,
    val providerIcon: Int,
    val rate: String?,
    val amount: TextResource,
    val isError: Boolean,
    val errorMessage: TextResource,
    val isBestOffer: Boolean,
    val isGreatPick: Boolean,
)
