/*
 * Describes one currency and makes it Parcelable so it can travel in a Parcel. The secondary
 * constructor reads values in exactly the order writeToParcel writes them, so a field added or
 * moved in one must be mirrored in the other. Booleans travel as ints 0 or 1, and the nullable
 * popularity is preceded by a presence flag.
 */
package com.jalveno.app.features.exchange.ui.calculator

import android.os.Parcel
import android.os.Parcelable

data class ExchangeCalculatorCurrency(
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
    val popularity: Int? = null
) : Parcelable {
    /**
     * The first four reads assert non-null with !!, matching the non-null fields written first;
     * the other string reads accept null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(ticker)
            writeString(tickerUpper)
            writeString(fullName)
            writeString(iconUrl)
            writeInt(if (enabled) 1 else 0)
            writeInt(if (enabledFrom) 1 else 0)
            writeInt(if (enabledTo) 1 else 0)
            writeInt(if (fixedRateEnabled) 1 else 0)
            writeString(extraIdName)
            writeString(network)
            writeString(transactionUrl)
            if (popularity == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(popularity)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Parcel-based code looks up this CREATOR to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<ExchangeCalculatorCurrency> {
        override fun createFromParcel(parcel: Parcel): ExchangeCalculatorCurrency {
            return ExchangeCalculatorCurrency(parcel)
        }

        override fun newArray(size: Int): Array<ExchangeCalculatorCurrency?> {
            return arrayOfNulls(size)
        }
    }
}
