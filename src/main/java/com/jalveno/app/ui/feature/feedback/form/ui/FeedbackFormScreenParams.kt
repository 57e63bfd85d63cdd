/*
 * Makes FeedbackFormScreenParams Parcelable by hand so it can travel in fragment arguments. Only
 * key is written, and Creator reads it back in the same order.
 */
package com.jalveno.app.ui.feature.feedback.form.ui

import android.os.Parcel
import android.os.Parcelable

data class FeedbackFormScreenParams(val key: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackFormScreenParams> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(key)

    class Creator : Parcelable.Creator<FeedbackFormScreenParams> {
        // The !! throws if the parcel holds a null string.
        override fun createFromParcel(source: Parcel) =
                FeedbackFormScreenParams(source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<FeedbackFormScreenParams>(size)
    }
}
