/*
 * Carries the screen's email and a flag through fragment arguments with a hand-written Parcelable.
 * writeToParcel and Creator must handle the same fields in the same order.
 */
package com.jalveno.app.ui.feature.checkinbox.ui

import android.os.Parcel
import android.os.Parcelable

data class CheckInboxScreenParams(
    val email: String,
    val isCredsOnMail: Boolean
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CheckInboxScreenParams> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        // The boolean is written as 1 or 0, and createFromParcel reads any nonzero value as true.
        dest.writeInt(if (isCredsOnMail) 1 else 0)
    }

    class Creator : Parcelable.Creator<CheckInboxScreenParams> {
        /**
         * Reads email then the flag, matching the write order. The non-null assertion throws if
         * the string read back is null.
         */
        override fun createFromParcel(parcel: Parcel): CheckInboxScreenParams {
            return CheckInboxScreenParams(
                email = parcel.readString()!!,
                isCredsOnMail = parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of i null slots for the Parcelable framework to fill.
         */
        override fun newArray(i: Int) = arrayOfNulls<CheckInboxScreenParams>(i)
    }

}
