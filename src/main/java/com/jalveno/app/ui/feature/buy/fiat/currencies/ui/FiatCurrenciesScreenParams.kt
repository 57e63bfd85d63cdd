/*
 * Carries calcId and the selected ticker into the currency fragment, written to and read from a
 * Parcel by hand; both sides must handle the two strings in the same order, calcId first.
 */
package com.jalveno.app.ui.feature.buy.fiat.currencies.ui

import android.os.Parcel
import android.os.Parcelable

data class FiatCurrenciesScreenParams(
    val calcId: String,
    val selectedTicker: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(calcId)
        dest.writeString(selectedTicker)
    }

    class Creator : Parcelable.Creator<FiatCurrenciesScreenParams> {
        /**
         * requireNotNull throws if the parcel yields null for either string.
         */
        override fun createFromParcel(source: Parcel): FiatCurrenciesScreenParams {
            return FiatCurrenciesScreenParams(
                calcId = requireNotNull(source.readString()),
                selectedTicker = requireNotNull(source.readString()),
            )
        }

        override fun newArray(size: Int): Array<FiatCurrenciesScreenParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<FiatCurrenciesScreenParams> = Creator()
    }
}
