/*
 * Carries one currency's display data through a hand-written Parcelable, for example in a Bundle.
 * writeToParcel writes the nine fields as strings in declaration order, and CREATOR reads them
 * back in that same order. The two lists must change together, or fields would be read into the
 * wrong properties.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui

import android.os.Parcel
import android.os.Parcelable

data class CalculatorCurrency(
    val name: String,
    val fullName: String,
    val ticker: String,
    val imageUrl: String? = null,
    val network: String? = null,
    val extraIdName: String? = null,
    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null,
    val coin: String? = null,
) : Parcelable {

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(fullName)
            writeString(ticker)
            writeString(imageUrl)
            writeString(network)
            writeString(extraIdName)
            writeString(primaryColorNetwork)
            writeString(secondaryColorNetwork)
            writeString(coin)
        }
    }

    companion object CREATOR : Parcelable.Creator<CalculatorCurrency> {
        override fun createFromParcel(parcel: Parcel): CalculatorCurrency =
            with(parcel) {
                CalculatorCurrency(
                    name = readString()!!,
                    fullName = readString()!!,
                    ticker = readString()!!,
                    imageUrl = readString(),
                    network = readString(),
                    extraIdName = readString(),
                    primaryColorNetwork = readString(),
                    secondaryColorNetwork = readString(),
                    coin = readString(),
                )
            }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<CalculatorCurrency?> = arrayOfNulls(size)
    }
}
