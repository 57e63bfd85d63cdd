/*
 * Reports the notifications permission as a NotificationsPermissionStatus and picks its source by
 * API level. On API 33 and above it asks the shared PermissionsRepository about
 * POST_NOTIFICATIONS. It then maps the generic PermissionStatus, including its attempts count,
 * into notification terms. Below 33 it reads whether app notifications are enabled and keeps its
 * own attempts counter in shared preferences. refreshStatus bumps whichever counter applies, and
 * that count later sets the canShowPrompt and canPromptAgain flags that reads produce.
 */
package com.jalveno.app.sdk.feature.permissions.data

import android.Manifest
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.permissions.entity.PermissionStatus
import com.jalveno.app.sdk.feature.permissions.di.LogTagName
import com.jalveno.app.sdk.feature.permissions.domain.NotificationsPermissionRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

internal class NotificationsPermissionRepositoryImpl @Inject constructor(
    private val appContext: Context,
    private val permissionsRepository: PermissionsRepository,
    @LogTagName private val logTag: String
) : NotificationsPermissionRepository {

    private companion object
    /**
     * Stored through PrefDelegate under the given file name and key, with a default of 0. It is
     * read and written only on the below-33 paths.
     */
    private var permissionRequestAndroid12OrLowerAttemptsCount by PrefDelegate(
        appContext,
        0,
        "notifications_permission_prefs",
        "permissionRequestAttemptsCount"
    )

    /**
     * API 33 is the level that made POST_NOTIFICATIONS a runtime permission, so below it there is
     * no system dialog to request.
     */
    private val isApi33Plus: Boolean get() = Build.VERSION.SDK_INT >= 33

    private val appNotificationsEnabledStatus: NotificationsPermissionStatus
        get() {
            val isAreNotificationsEnabled = NotificationManagerCompat.from(appContext)
                .areNotificationsEnabled()
            return if (isAreNotificationsEnabled) {
                NotificationsPermissionStatus.Allowed
            } else {
                // Allows exactly one prompt: a count of 0 gives true, and any count of 1 or more
                // gives false.
                val canShowPrompt = permissionRequestAndroid12OrLowerAttemptsCount < 1
                NotificationsPermissionStatus.DeniedPermanently(canShowPrompt)
            }
        }

    private fun PermissionStatus.toNotificationsPermissionStatus() = when (this) {
        is PermissionStatus.NotAsked -> NotificationsPermissionStatus.NotAsked
        is PermissionStatus.Allowed -> NotificationsPermissionStatus.Allowed
        is PermissionStatus.NotGiven -> {
            // Example: attemptsCount 0 gives displayDialog false and canPromptAgain true, 1 gives
            // true and true, and 2 or more gives false and false.
            val displayDialog = this.attemptsCount == 1
            val canPromptAgain = this.attemptsCount < 2
            NotificationsPermissionStatus.NotGiven(displayDialog, canPromptAgain)
        }

        is PermissionStatus.DeniedPermanently -> NotificationsPermissionStatus.DeniedPermanently(false)

        is PermissionStatus.Unknown -> NotificationsPermissionStatus.Unknown
    }

    override fun openSettings() {
        permissionsRepository.openNotificationSettings()
    }

    /**
     * Records one more request attempt rather than reading anything. On 33+ it uses the
     * repository's per-permission count, and below 33 it uses the local preference.
     */
    override fun refreshStatus() {
        if (isApi33Plus) {
            permissionsRepository.reportPermissionAsked(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // Each call adds one, so once a single report is recorded, disabled notifications
            // below 33 read as DeniedPermanently(false).
            val increasedCount = permissionRequestAndroid12OrLowerAttemptsCount + 1
            Log.v(
                logTag,
                "Incrementing notifications permission request attempt count (reported). New count: $increasedCount"
            )
            permissionRequestAndroid12OrLowerAttemptsCount = increasedCount
        }
    }

    override fun revokePermission() {
        // Delegates to initLauncher, which registers a fresh result launcher on the activity held
        // at that moment.
        permissionsRepository.initLauncher()
    }

    override suspend fun requestPermission(): NotificationsPermissionStatus {
        // Below 33 a request shows no dialog and counts nothing; it only returns the current
        // enabled status.
        if (!isApi33Plus) {
            return appNotificationsEnabledStatus.also {
                Log.d(logTag, "Requested and received notifications permission status: $it")
            }
        }
        val requestResult =
            permissionsRepository.requestPermissionViaSystemDialog(Manifest.permission.POST_NOTIFICATIONS)
        // Conversion uses the attempts count carried by the result. For example, NotGiven(1) after
        // a first denial becomes NotGiven(true, true).
        val loadedStatus = requestResult.toNotificationsPermissionStatus()
        Log.d(
            logTag,
            "Requested, received and converted notifications permission status: $loadedStatus"
        )
        return loadedStatus
    }

    override fun currentStatus(): NotificationsPermissionStatus {
        if (!isApi33Plus) {
            return appNotificationsEnabledStatus.also {
                Log.d(logTag, "Detected notifications permission status: $it")
            }
        }

        // Reads state without launching anything. When no Activity is held, the repository returns
        // Unknown, which maps to Unknown here.
        val loadedStatus = permissionsRepository
            .checkPermissionStatus(Manifest.permission.POST_NOTIFICATIONS)
            .toNotificationsPermissionStatus()

        Log.d(logTag, "Loaded and converted notifications permission status: $loadedStatus")
        return loadedStatus
    }

}
