/*
 * Parcelable marker for which field, From or To, the picked currency fills.
 */
package com.jalveno.app.features.exchange.ui.currency_choose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CurrencyChooseField : Parcelable {
    @Parcelize
    object From : CurrencyChooseField()

    @Parcelize
    object To : CurrencyChooseField()
}
