/*
 * Carries one flag into the login screen as a hand-written Parcelable. Equality, hash and text all
 * depend only on that flag, so instances holding the same value are interchangeable when passed
 * through Android bundles.
 */
package com.jalveno.app.ui.feature.auth.ui.login

import android.os.Parcel
import android.os.Parcelable

class LogInScreenParams(val showAccessToBenefitsDisclaimer: Boolean) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LogInScreenParams) {
            return false
        }
        return showAccessToBenefitsDisclaimer == other.showAccessToBenefitsDisclaimer
    }

    override fun hashCode(): Int = showAccessToBenefitsDisclaimer.hashCode()

    override fun toString(): String =
        "LogInScreenParams(showAccessToBenefitsDisclaimer=$showAccessToBenefitsDisclaimer)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as a single int, 1 for true and 0 for false, and createFromParcel
        // reads back exactly that one int.
        dest.writeInt(if (showAccessToBenefitsDisclaimer) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogInScreenParams> = object : Parcelable.Creator<LogInScreenParams> {
            override fun createFromParcel(parcel: Parcel): LogInScreenParams =
                LogInScreenParams(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<LogInScreenParams?> = arrayOfNulls(size)
        }
    }
}
