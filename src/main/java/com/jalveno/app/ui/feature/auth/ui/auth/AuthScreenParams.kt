/*
 * Carries the auth screen's three flags through a fragment arguments bundle with a hand-written
 * Parcelable. writeToParcel stores each flag as an int, 1 or 0, and CREATOR reads them back in the
 * same order. equals, hashCode and toString cover all three flags, so two instances with equal
 * flags compare equal.
 */
package com.jalveno.app.ui.feature.auth.ui.auth

import android.os.Parcel
import android.os.Parcelable

internal class AuthScreenParams(
    val exitOnSuccessfulAuth: Boolean,
    val navigatedFromLockedAppPart: Boolean,
    val onExitPerformSkip: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel's read order, because the values carry no keys
     * and reordering either side would swap flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (exitOnSuccessfulAuth) 1 else 0)
        dest.writeInt(if (navigatedFromLockedAppPart) 1 else 0)
        dest.writeInt(if (onExitPerformSkip) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthScreenParams) return false

        if (exitOnSuccessfulAuth != other.exitOnSuccessfulAuth) return false
        if (navigatedFromLockedAppPart != other.navigatedFromLockedAppPart) return false
        if (onExitPerformSkip != other.onExitPerformSkip) return false

        return true
    }

    override fun hashCode(): Int {
        var result = exitOnSuccessfulAuth.hashCode()
        // Boolean hash codes are 1231 for true and 1237 for false, so all three true gives
        // (1231*31+1231)*31+1231 = 1222383.
        result = 31 * result + navigatedFromLockedAppPart.hashCode()
        result = 31 * result + onExitPerformSkip.hashCode()
        return result
    }

    override fun toString(): String = "AuthScreenParams(" +
        "exitOnSuccessfulAuth=$exitOnSuccessfulAuth, " +
        "navigatedFromLockedAppPart=$navigatedFromLockedAppPart, " +
        "onExitPerformSkip=$onExitPerformSkip)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthScreenParams> = object : Parcelable.Creator<AuthScreenParams> {

            // Any nonzero int reads as true, so only 0 yields false.
            override fun createFromParcel(source: Parcel): AuthScreenParams = AuthScreenParams(
                exitOnSuccessfulAuth = source.readInt() != 0,
                navigatedFromLockedAppPart = source.readInt() != 0,
                onExitPerformSkip = source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<AuthScreenParams?> = arrayOfNulls(size)
        }
    }
}
