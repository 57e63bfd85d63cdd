/*
 * Bundles the parcelable arguments the explore coins screen is opened with, and adds a key
 * extension that reads the optional key from any launch mode.
 */
package com.jalveno.app.ui.feature.explore.coins.ui

import android.os.Parcelable
import com.jalveno.app.sdk.api.explore.entity.Period
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExploreCoinsScreenParams(
    val categoryName: String,
    val categorySlug: String,
    val period: Period,
    val screenUuid: String,
    val shouldStartInput: Boolean,
    val shouldHaveTitle: Boolean,
    val mode: ExploreCoinsScreenLaunchMode,
    val searchQuery: String? = null,
) : Parcelable {

}

val ExploreCoinsScreenLaunchMode.key: String?
    get() {
        // The when is exhaustive over the sealed type, so adding a launch mode fails compilation
        // until it is handled here; View always yields null.
        return when (this) {
            is ExploreCoinsScreenLaunchMode.TargetAlertCreation -> {
                this.key
            }

            is ExploreCoinsScreenLaunchMode.MovementAlertCreation -> {
                this.key
            }

            is ExploreCoinsScreenLaunchMode.View -> {
                null
            }
        }
    }
