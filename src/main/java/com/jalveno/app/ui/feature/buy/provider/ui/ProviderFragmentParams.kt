/*
 * Carries the buy calculation id into ProviderFragment as a Parcelable argument.
 */
package com.jalveno.app.ui.feature.buy.provider.ui

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProviderFragmentParams(
    val buyCalcId: String
) : Parcelable
