/*
 * Parcelable ticker pair that the fragment binds into the view model's scope.
 */
package com.jalveno.app.ui.feature.idontknowwhattodo.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoinTickerParams(
    val tickerFrom: String,
    val tickerTo: String
) : Parcelable
