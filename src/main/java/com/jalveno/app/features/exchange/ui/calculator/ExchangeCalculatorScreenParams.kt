/*
 * Carries the calculator screen's arguments as a Parcelable and nests each optional currency in
 * the same parcel. Each coin is written as a presence int and, only when that int is 1, the
 * currency's own fields follow. The constructor mirrors this order exactly.
 */
package com.jalveno.app.features.exchange.ui.calculator

import android.os.Parcel
import android.os.Parcelable

data class ExchangeCalculatorScreenParams(
    val showBackButton: Boolean,
    val fromCoin: ExchangeCalculatorCurrency?,
    val fromAmount: String?,
    val toCoin: ExchangeCalculatorCurrency?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ExchangeCalculatorCurrency(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ExchangeCalculatorCurrency(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (showBackButton) 1 else 0)
            if (fromCoin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                fromCoin.writeToParcel(parcel, flags)
            }
            // fromAmount sits between the two coins, so reordering here without the constructor
            // would misread every value after it.
            writeString(fromAmount)
            if (toCoin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                toCoin.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ExchangeCalculatorScreenParams> {
        override fun createFromParcel(parcel: Parcel): ExchangeCalculatorScreenParams {
            return ExchangeCalculatorScreenParams(parcel)
        }

        override fun newArray(size: Int): Array<ExchangeCalculatorScreenParams?> {
            return arrayOfNulls(size)
        }
    }
}
