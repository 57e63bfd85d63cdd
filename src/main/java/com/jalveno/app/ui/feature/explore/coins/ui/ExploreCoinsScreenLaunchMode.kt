/*
 * Describes, as a parcelable sealed type, how the explore coins screen is opened: for target or
 * movement alert creation, each with an optional key defaulting to null, or for plain viewing.
 */
package com.jalveno.app.ui.feature.explore.coins.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ExploreCoinsScreenLaunchMode : Parcelable {

    @Parcelize
    data class TargetAlertCreation(
        val key: String? = null,
    ) : ExploreCoinsScreenLaunchMode

    @Parcelize
    data class MovementAlertCreation(
        val key: String? = null,
    ) : ExploreCoinsScreenLaunchMode

    @Parcelize
    data object View : ExploreCoinsScreenLaunchMode

}
