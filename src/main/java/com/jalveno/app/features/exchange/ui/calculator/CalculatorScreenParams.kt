/*
 * Carries the calculator screen's launch arguments through a Parcel. Each optional currency is
 * preceded by a 1 or 0 flag that tells the reader whether CalculatorCurrency fields follow. The
 * read order in CREATOR mirrors the write order exactly.
 */
package com.jalveno.app.features.exchange.ui.calculator

import android.os.Parcel
import android.os.Parcelable

data class CalculatorScreenParams(
    val showBackButton: Boolean,
    val fromCoin: CalculatorCurrency?,
    val fromAmount: String?,
    val toCoin: CalculatorCurrency?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showBackButton) 1 else 0)
        // When fromCoin is null, only the 0 flag is written, so fromAmount comes straight after
        // it.
        dest.writeInt(if (fromCoin != null) 1 else 0)
        fromCoin?.writeToParcel(dest, flags)
        dest.writeString(fromAmount)
        dest.writeInt(if (toCoin != null) 1 else 0)
        toCoin?.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<CalculatorScreenParams> {
        override fun createFromParcel(parcel: Parcel): CalculatorScreenParams =
            CalculatorScreenParams(
                showBackButton = parcel.readInt() != 0,
                fromCoin = if (parcel.readInt() != 0) CalculatorCurrency.CREATOR.createFromParcel(parcel) else null,
                fromAmount = parcel.readString(),
                toCoin = if (parcel.readInt() != 0) CalculatorCurrency.CREATOR.createFromParcel(parcel) else null,
            )

        override fun newArray(size: Int): Array<CalculatorScreenParams?> = arrayOfNulls(size)
    }
}
