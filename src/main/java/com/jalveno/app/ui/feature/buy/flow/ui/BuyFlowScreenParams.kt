/*
 * Holds the buy flow's start-up options and writes them to a Parcel by hand. The format is an int
 * for the back-button flag, then, for each currency, a presence int (0 or 1) that is followed by
 * the currency's own parcel only when it is 1. createFromParcel must read the fields in exactly
 * this order.
 */
package com.jalveno.app.ui.feature.buy.flow.ui

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

internal data class BuyFlowScreenParams(
    val showBackButton: Boolean,
    val fiatCurrency: CalculatorCurrency?,
    val cryptoCurrency: CalculatorCurrency?
) : Parcelable {
    /**
     * The companion object is named CREATOR so it is exposed as the static CREATOR field that
     * Android looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<BuyFlowScreenParams> {
        override fun createFromParcel(parcel: Parcel): BuyFlowScreenParams {
            // Arguments are read in declaration order; each currency's presence flag is read right
            // before its body.
            return BuyFlowScreenParams(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<CalculatorCurrency>().createFromParcel(parcel),
                if (parcel.readInt() != 0) parcelableCreator<CalculatorCurrency>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<BuyFlowScreenParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Any change to the write order must be matched in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showBackButton) 1 else 0)
        if (fiatCurrency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fiatCurrency.writeToParcel(dest, flags)
        }

        if (cryptoCurrency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cryptoCurrency.writeToParcel(dest, flags)
        }
    }
}
