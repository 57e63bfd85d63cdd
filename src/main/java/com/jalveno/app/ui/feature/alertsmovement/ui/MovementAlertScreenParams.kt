/*
 * Carries the parcelable arguments for the movement alert screen: an optional key, the ticker, and
 * whether to create an alert or update one by its id.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class MovementAlertScreenParams(
    val key: String?,
    val ticker: String,
    val type: Type,
) : Parcelable {

    sealed interface Type : Parcelable {
        @Parcelize
        data object Create : Type

        @Parcelize
        data class Update(val alertId: String) : Type
    }
}
