/*
 * A Parcelable currency description for the calculator: name, full name and ticker are required,
 * while image, network, extra-id name, network colours and coin default to null.
 */
package com.jalveno.app.ui.feature.buy.flow.ui

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class CalculatorCurrency(
    val name: String,
    val fullName: String,
    val ticker: String,
    val imageUrl:  String? = null,
    val network:  String? = null,
    val extraIdName: String? = null,
    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null,
    val coin: String? = null,
) : Parcelable
