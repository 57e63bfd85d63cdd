/*
 * Holds the screen's arguments: a nullable key, a ticker, and a Type that is either Update with an
 * alertId or the Create object. Parcelling is written by hand for the outer class and for Update,
 * while Create uses @Parcelize. Each writeToParcel must write its fields in the same order that
 * the matching createFromParcel reads them.
 */
package com.jalveno.app.ui.feature.alertstarget.ui

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class TargetAlertScreenParams(
    val key: String?,
    val ticker: String,
    val type: Type,
) : Parcelable {

    /**
     * Type values are written with writeParcelable, which records the concrete class, so
     * readParcelable can find the right CREATOR for Update or Create.
     */
    sealed interface Type : Parcelable {
        data class Update(
            val alertId: String
        ) : Type {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Update> = object : Parcelable.Creator<Update> {
                    override fun createFromParcel(source: Parcel): Update =
                        Update(source.readString()!!)

                    override fun newArray(size: Int): Array<Update?> =
                        arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int =
                0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(alertId)
            }
        }

        @Parcelize
        data object Create : Type
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order key, ticker, type must match the reads in createFromParcel below.
        dest.writeString(key)
        dest.writeString(ticker)
        dest.writeParcelable(type, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TargetAlertScreenParams> = object : Parcelable.Creator<TargetAlertScreenParams> {
            override fun createFromParcel(source: Parcel): TargetAlertScreenParams = TargetAlertScreenParams(
                source.readString(),
                source.readString()!!,
                source.readParcelable(TargetAlertScreenParams::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<TargetAlertScreenParams?> = arrayOfNulls(size)
        }
    }
}
