/*
 * Holds one currency's display and availability data for the exchange calculator and writes it
 * into an Android Parcel by hand. writeToParcel writes the fields in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in exactly that sequence. Adding, removing or
 * reordering a property therefore means changing both methods together. Booleans are written as
 * the ints 1 or 0, and the nullable popularity is preceded by a presence flag.
 */
package com.jalveno.app.features.exchange.ui.calculator

import android.os.Parcel
import android.os.Parcelable

data class CalculatorCurrency(
    val name: String,
    val ticker: String,
    val tickerUpper: String,
    val fullName: String,
    val iconUrl: String?,
    val enabled: Boolean,
    val enabledFrom: Boolean,
    val enabledTo: Boolean,
    val fixedRateEnabled: Boolean,
    val extraIdName: String? = null,
    val network: String? = null,
    val transactionUrl: String? = null,
    val popularity: Int? = null,
    val primaryColorNetwork: String? = null,
    val secondaryColorNetwork: String? = null,
    val coin: String? = null,
) : Parcelable {

    /**
     * Returns 0 because the parcel holds only strings and ints, with no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(ticker)
        dest.writeString(tickerUpper)
        dest.writeString(fullName)
        dest.writeString(iconUrl)
        // Each Boolean is written as an int, 1 for true and 0 for false, and is read back with a
        // nonzero check.
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(if (enabledFrom) 1 else 0)
        dest.writeInt(if (enabledTo) 1 else 0)
        dest.writeInt(if (fixedRateEnabled) 1 else 0)
        dest.writeString(extraIdName)
        dest.writeString(network)
        dest.writeString(transactionUrl)
        // A null popularity is written as a single 0 marker; otherwise 1 followed by the value
        if (popularity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(popularity)
        }
        dest.writeString(primaryColorNetwork)
        dest.writeString(secondaryColorNetwork)
        dest.writeString(coin)
    }

    companion object CREATOR : Parcelable.Creator<CalculatorCurrency> {
        override fun createFromParcel(parcel: Parcel): CalculatorCurrency =
            CalculatorCurrency(
                name = parcel.readString()!!,
                ticker = parcel.readString()!!,
                tickerUpper = parcel.readString()!!,
                fullName = parcel.readString()!!,
                iconUrl = parcel.readString(),
                enabled = parcel.readInt() != 0,
                enabledFrom = parcel.readInt() != 0,
                enabledTo = parcel.readInt() != 0,
                fixedRateEnabled = parcel.readInt() != 0,
                extraIdName = parcel.readString(),
                network = parcel.readString(),
                transactionUrl = parcel.readString(),
                popularity = if (parcel.readInt() != 0) parcel.readInt() else null,
                primaryColorNetwork = parcel.readString(),
                secondaryColorNetwork = parcel.readString(),
                coin = parcel.readString(),
            )

        /**
         * Returns an array of the requested size with every element null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<CalculatorCurrency?> = arrayOfNulls(size)
    }
}
