/*
 * Sealed set of update states in which only Available carries data, a version code, so a when over
 * it can be exhaustive.
 */
package com.jalveno.app.sdk.feature.appupdates.domain.entity

sealed interface AppUpdateInfo {

    object Unavailable : AppUpdateInfo

    object None : AppUpdateInfo

    data class Available(val versionCode: Int) : AppUpdateInfo

    object InProgressOfRecommended : AppUpdateInfo

    object InProgressOfForce : AppUpdateInfo
}
