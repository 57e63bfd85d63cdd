/*
 * Carries the sign-up screen's disclaimer flag through a Parcel, written as an int and read back
 * by the CREATOR companion.
 */
package com.jalveno.app.ui.feature.auth.ui.signup

import android.os.Parcel
import android.os.Parcelable

data class SignUpScreenParams(
    val showAccessToBenefitsDisclaimer: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (showAccessToBenefitsDisclaimer) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SignUpScreenParams> {

        override fun createFromParcel(parcel: Parcel) = SignUpScreenParams(
            showAccessToBenefitsDisclaimer = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<SignUpScreenParams>(size)
    }
}
