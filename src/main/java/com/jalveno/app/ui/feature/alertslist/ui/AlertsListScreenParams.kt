/*
 * Carries the optional ticker into the alerts list screen and implements Parcelable by hand so it
 * can travel in fragment arguments.
 */
package com.jalveno.app.ui.feature.alertslist.ui

import android.os.Parcel
import android.os.Parcelable

data class AlertsListScreenParams(
    val ticker: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Any field added later must be written here and read in createFromParcel in the same
        // order. writeString accepts null, so a null ticker round-trips as null.
        dest.writeString(ticker)
    }

    companion object CREATOR : Parcelable.Creator<AlertsListScreenParams> {
        override fun createFromParcel(parcel: Parcel): AlertsListScreenParams {
            return AlertsListScreenParams(parcel.readString())
        }

        override fun newArray(size: Int): Array<AlertsListScreenParams?> {
            return arrayOfNulls(size)
        }
    }
}
