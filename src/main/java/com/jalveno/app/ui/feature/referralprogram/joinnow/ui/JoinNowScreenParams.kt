/*
 * Carries the join-now screen's variant and exit flag in a hand-written Parcelable so they can sit
 * in fragment arguments.
 */
package com.jalveno.app.ui.feature.referralprogram.joinnow.ui

import android.os.Parcel
import android.os.Parcelable

data class JoinNowScreenParams(
    val type: Type,
    val exitOnAuth: Boolean
) : Parcelable {
    enum class Type {
        SENDER, RECEIVER, RECEIVER_INFO
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The enum is written by name and then the Boolean as an int; for example, RECEIVER with true
     * becomes "RECEIVER", 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(if (exitOnAuth) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<JoinNowScreenParams> {
        override fun createFromParcel(parcel: Parcel): JoinNowScreenParams {
            // Fields are read in the same order they were written. Renaming a constant makes
            // valueOf throw for parcels holding the old name.
            return JoinNowScreenParams(
                type = Type.valueOf(parcel.readString()!!),
                exitOnAuth = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<JoinNowScreenParams?> {
            return arrayOfNulls(size)
        }
    }
}
