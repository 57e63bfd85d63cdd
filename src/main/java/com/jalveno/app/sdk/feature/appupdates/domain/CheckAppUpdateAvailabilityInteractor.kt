/*
 * Decides which AppUpdatesState to show from four inputs: the SDK readiness flag, the remote list
 * of version rules, the repository's update info and the running build's version code.
 * AppUpdatesInteractor calls resolveState once for the initial state and again whenever those
 * inputs change, and most outcomes write an Android info log explaining the choice.
 * ParseToVersionCodeInteractor turns remote version names into codes comparable with the offered
 * one. The repository is consulted only to learn whether a Recommended version was already shown.
 */
package com.jalveno.app.sdk.feature.appupdates.domain

import android.util.Log

import com.jalveno.app.sdk.api.config.remote.entity.VersionUpdateInfo
import com.jalveno.app.sdk.api.config.remote.entity.VersionUpdateMode
import com.jalveno.app.sdk.api.updates.entity.AppUpdatesState
import com.jalveno.app.sdk.feature.appupdates.di.LogTagName
import com.jalveno.app.sdk.feature.appupdates.di.VersionCode
import com.jalveno.app.sdk.feature.appupdates.domain.entity.AppUpdateInfo
import com.jalveno.app.sdk.feature.appupdates.domain.entity.VersionCodeData

import javax.inject.Inject

internal class CheckAppUpdateAvailabilityInteractor @Inject constructor(
    private val parseToVersionCode: ParseToVersionCodeInteractor,
    private val repository: AppUpdatesRepository,
    @VersionCode private val currentVersionCodeData: VersionCodeData,
    @LogTagName private val logTag: String,
) {

    fun resolveState(
        appUpdateInfo: AppUpdateInfo,
        isSdkInitialized: Boolean,
        versionsInfo: List<VersionUpdateInfo>,
    ): AppUpdatesState {
        // Branches are checked top to bottom. An uninitialized SDK yields None and an empty remote
        // list yields Unavailable, even when appUpdateInfo reports an update in progress.
        return when {
            !isSdkInitialized -> AppUpdatesState.None
            versionsInfo.isEmpty() -> AppUpdatesState.Unavailable

            appUpdateInfo is AppUpdateInfo.None -> AppUpdatesState.None
            appUpdateInfo is AppUpdateInfo.Unavailable -> {
                Log.i(logTag, "App update version is unavailable.")
                AppUpdatesState.Unavailable
            }

            appUpdateInfo is AppUpdateInfo.Available -> {
                val currentVersionCode = currentVersionCodeData.versionCode
                val availableVersionCode = appUpdateInfo.versionCode
                // Parses each remote entry's versionName and compares it with the offered code.
                // With duplicate entries the first match wins; with no match the result is null.
                val availableVersion = versionsInfo
                    .firstOrNull { parseToVersionCode.parse(it.versionName) == availableVersionCode }

                when {
                    // An offered update that the remote list doesn't describe still shows as
                    // Silent. This check runs before the code comparison, so an older unlisted
                    // code also ends up Silent.
                    availableVersion == null -> {
                        val silentState = AppUpdatesState.Available.Silent
                        Log.i(
                            logTag,
                            "App update version with code $availableVersionCode wasn't found. It's silent now."
                        )
                        silentState
                    }
                    // Equal codes count as not newer. With current 120, an offered 120 gives
                    // Unavailable, and so does an offered 118.
                    availableVersionCode <= currentVersionCode -> {
                        Log.i(
                            logTag,
                            "App update version ${availableVersion.versionName} has lower version code than current: $currentVersionCode. It's unavailable now."
                        )
                        AppUpdatesState.Unavailable
                    }

                    // If any additionalForceForVersions entry parses to the running code, the
                    // update is forced whatever its mode. For example, current 105 with an entry
                    // parsing to 105 turns a Recommended or Silent version into Force. A null list
                    // forces nothing.
                    availableVersion.additionalForceForVersions.orEmpty()
                        .any { parseToVersionCode.parse(it) == currentVersionCode } -> {
                        Log.i(
                            logTag,
                            "App update version ${availableVersion.versionName} is forced additionally for current version code: $currentVersionCode."
                        )
                        AppUpdatesState.Available.Force(isInProgress = false)
                    }

                    else -> when (availableVersion.mode) {
                        VersionUpdateMode.Recommended -> {
                            val versionCode = availableVersionCode.toString()
                            // The code is looked up in its string form. Once the repository
                            // reports it as already recommended, the prompt is downgraded to
                            // Silent so it is not offered twice.
                            val wasRecommended = repository.wasRecommended(versionCode)
                            if (wasRecommended) {
                                val silentState = AppUpdatesState.Available.Silent
                                Log.i(
                                    logTag,
                                    "App update version ${availableVersion.versionName} is silent, as it has already been recommended."
                                )
                                silentState
                            } else {
                                Log.i(
                                    logTag,
                                    "App update version ${availableVersion.versionName} is recommended."
                                )
                                AppUpdatesState.Available.Recommended(isInProgress = false)
                            }
                        }

                        VersionUpdateMode.Silent -> {
                            Log.i(
                                logTag,
                                "App update version ${availableVersion.versionName} is silent."
                            )
                            AppUpdatesState.Available.Silent
                        }
                        VersionUpdateMode.Force -> {
                            Log.i(
                                logTag,
                                "App update version ${availableVersion.versionName} is forced."
                            )
                            AppUpdatesState.Available.Force(isInProgress = false)
                        }
                    }
                }
            }
            // Downloads in progress skip the version rules and keep their mode with isInProgress =
            // true. AppUpdatesInteractor.onUpdateClick uses that flag to avoid recording a
            // recommended prompt again.
            appUpdateInfo is AppUpdateInfo.InProgressOfForce -> {
                Log.i(logTag, "App update version is in progress of forced loading.")
                AppUpdatesState.Available.Force(isInProgress = true)
            }
            appUpdateInfo is AppUpdateInfo.InProgressOfRecommended -> {
                Log.i(logTag, "App update version is in progress of recommended loading.")
                AppUpdatesState.Available.Recommended(isInProgress = true)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
