/*
 * Checks, requests and tracks Android runtime permissions against whatever activity
 * ActivityContextHolder currently holds. A status is derived from the system grant check, the
 * rationale flag and two stored markers per permission: an attempts count and a skipped-dialog
 * flag. Requests go through one ActivityResultLauncher, which initLauncher must register first.
 * Launching stores the caller's callbacks in fields that the launcher result then invokes, and
 * requestPermissionViaSystemDialog turns that callback into a suspending result. Calls that need
 * an activity return Unknown or do nothing when none is held.
 */
package com.jalveno.app.sdk.feature.permissions.data

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.sdk.api.permissions.entity.PermissionStatus
import com.jalveno.app.sdk.feature.permissions.di.LogTagName
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import javax.inject.Inject

internal class PermissionsRepositoryImpl @Inject constructor(
    appContext: Context,
    private val activityContextHolder: ActivityContextHolder,
    @LogTagName private val logTag: String
) : PermissionsRepository {

    private companion object

    /**
     * The attempts count is stored under the permission string itself, and the skip flag under
     * "<permission>-skipped-system-dialog".
     */
    private val prefs = appContext.getSharedPreferences("permissions_prefs", Context.MODE_PRIVATE)
    /**
     * Stays null until initLauncher runs with a ComponentActivity. Launching while it is null
     * reports a denial at once.
     */
    private var launcher: ActivityResultLauncher<String>? = null
    /**
     * Both callbacks are set on each launch. While a launch waits for its result, new requests
     * do not replace them.
     */
    private var onGranted: () -> Unit = {}
    private var onDenied: () -> Unit = {}
    /**
     * Set to true just before a launch and back to false when a result arrives or initLauncher
     * re-registers. While true, new dialog requests are not launched.
     */
    private var isRequestPending = false

    private fun incrementAttemptsCount(permission: String) {
        val attemptsCount = readAttemptsCount(permission).plus(1)
        Log.v(logTag, "Setting permission $permission requested with new attempts count: $attemptsCount")
        // apply writes in the background, unlike the commit used for the skip flag.
        prefs.edit().putInt(permission, attemptsCount).apply()
    }

    private fun setSystemDialogSkipped(permission: String, wasSkipped: Boolean) {
        Log.v(logTag, "Setting permission $permission system dialog has been skipped")
        // commit writes synchronously, so the flag is stored before the code that follows reads or
        // counts anything.
        prefs.edit().putBoolean("$permission-skipped-system-dialog", wasSkipped).commit()
    }

    private fun readAttemptsCount(permission: String): Int {
        val attemptsCount = prefs.getInt(permission, 0)
        Log.v(logTag, "Attempts count: $attemptsCount for permission: $permission")
        return attemptsCount
    }

    private fun isPermissionGranted(activity: Activity, permission: String): Boolean {
        val granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        Log.v(logTag, "Permission $permission is allowed: $granted")
        return granted
    }

    private fun shouldShowRationale(activity: Activity, permission: String): Boolean {
        // This returns true after a denial where asking again is still possible. It returns false
        // both before the first request and after a permanent denial, which is why the stored
        // markers are needed to tell those two cases apart.
        val showRationale: Boolean = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        Log.v(logTag, "Need to show rationale: $showRationale for permission: $permission")
        return showRationale
    }

    private fun wasRequestedBefore(permission: String): Boolean {
        val requestedBefore = readAttemptsCount(permission) > 0
        Log.v(logTag, "Is permission $permission requested before: $requestedBefore")
        return requestedBefore
    }

    private fun wasSkippedSystemDialog(permission: String): Boolean {
        val wasSkipped = prefs.getBoolean("$permission-skipped-system-dialog", false)
        Log.v(logTag, "Is permission $permission system dialog skipped: $wasSkipped")
        return wasSkipped
    }

    private fun openAppDetailsSettings(activity: Activity) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }

    private fun launchPermissionRequestInternal(permission: String, onPermissionGranted: () -> Unit, onPermissionDenied: () -> Unit) {
        if (launcher == null) {
            // With no launcher registered, the denial callback runs synchronously on the caller's
            // thread, so a suspended request still completes.
            onPermissionDenied()
        } else {
            // The flag and both callbacks are set before launch so the result callback finds them
            // in place.
            isRequestPending = true
            onGranted = onPermissionGranted
            onDenied = onPermissionDenied
            launcher?.launch(permission)
        }
    }

    override fun checkPermissionStatus(permission: String): PermissionStatus {
        // Only an Activity context can answer the system checks; any other context yields Unknown.
        val activity = activityContextHolder.activityContext as? Activity
            ?: return PermissionStatus.Unknown

        Log.d(logTag, "Requested status for permission: $permission")

        val loadedStatus = when {
            isPermissionGranted(activity, permission) -> PermissionStatus.Allowed
            else -> {
                val needToShowRationale = shouldShowRationale(activity, permission)
                val wasRequestedBefore = wasRequestedBefore(permission)
                val wasSkippedSystemDialog = wasSkippedSystemDialog(permission)
                // Order matters here. A rationale or a recorded skipped dialog means the
                // permission can still be asked (NotGiven). Failing that, any earlier attempt
                // means DeniedPermanently, and no attempts means NotAsked. Example: not granted,
                // no rationale, no skip flag and attempts 2 gives DeniedPermanently(2).
                when {
                    needToShowRationale -> PermissionStatus.NotGiven(readAttemptsCount(permission))
                    wasSkippedSystemDialog -> PermissionStatus.NotGiven(readAttemptsCount(permission))
                    wasRequestedBefore -> PermissionStatus.DeniedPermanently(readAttemptsCount(permission))
                    else -> PermissionStatus.NotAsked
                }
            }
        }

        Log.d(logTag, "Detected status: $loadedStatus for permission: $permission")
        return loadedStatus
    }

    override fun openPermissionSettings(permission: String?) {
        val activity = activityContextHolder.activityContext as? Activity ?: return
        Log.d(logTag, "Requesting permission in settings: $permission")

        // The notification permission opens the dedicated notification settings screen. Any other
        // value, null included, opens the app details screen.
        if (permission == Manifest.permission.POST_NOTIFICATIONS) {
            openNotificationSettings()
            return
        }

        openAppDetailsSettings(activity)
    }

    override fun initLauncher() {
        val activity = activityContextHolder.activityContext as? ComponentActivity ?: return
        // Clears the pending flag so a request started before re-registration does not block new
        // ones.
        isRequestPending = false
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // call has to happen early in the activity's lifecycle.
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            isRequestPending = false
            // Runs whichever callbacks the most recent launch stored.
            if (granted) onGranted() else onDenied()
        }
    }

    override suspend fun requestPermissionViaSystemDialog(permission: String): PermissionStatus {
        val activity = activityContextHolder.activityContext as? ComponentActivity
            ?: return checkPermissionStatus(permission)

        Log.d(logTag, "Requested permission via system dialog: $permission")

        val currentPermissionStatus = checkPermissionStatus(permission = permission)
        // Only NotAsked and NotGiven go on to the dialog. Granted, unknown and permanently denied
        // states return without prompting.
        when (currentPermissionStatus) {
            is PermissionStatus.Allowed, PermissionStatus.Unknown, is PermissionStatus.DeniedPermanently -> {
                Log.d(logTag, "Skipped system dialog for permission: $permission")
                return currentPermissionStatus
            }

            PermissionStatus.NotAsked, is PermissionStatus.NotGiven -> {}
        }

        // While an earlier launch waits for its result, a new request gets the current status
        // and leaves that launch's callbacks in place.
        if (isRequestPending) return currentPermissionStatus

        // Suspends until one of the two callbacks below resumes it, and each callback resumes it
        // once.
        return suspendCancellableCoroutine { cont ->

            launchPermissionRequestInternal(permission,
                onPermissionGranted = {
                    Log.d(logTag, "Permission $permission is granted via system dialog")
                    incrementAttemptsCount(permission)
                    cont.resume(PermissionStatus.Allowed)
                },
                onPermissionDenied = {
                    Log.d(logTag, "Permission $permission is not granted via system dialog")

                    // Denied without a prior request and without a rationale: the system dialog was not shown
                    val wasRequestedSystemDialogSkipped =
                        !wasRequestedBefore(permission) && !shouldShowRationale(activity, permission)

                    if (wasRequestedSystemDialogSkipped) {
                        Log.d(logTag, "Permission $permission system dialog is skipped")
                        // The flag makes the next checkPermissionStatus report NotGiven instead of
                        // DeniedPermanently, even though the attempts count is about to become
                        // positive.
                        setSystemDialogSkipped(permission, true)
                    } else {
                        // Any other denial clears a previously set skip flag. Example: a first
                        // denial with a stored count of 0 stores 1 and returns NotGiven(1).
                        setSystemDialogSkipped(permission, false)
                    }

                    val currentPermissionAskCount =  readAttemptsCount(permission)
                    incrementAttemptsCount(permission)
                    cont.resume(PermissionStatus.NotGiven(currentPermissionAskCount.inc()))
                }
            )

            // A cancelled caller still has the attempt counted, just as a finished request would.
            cont.invokeOnCancellation {
                incrementAttemptsCount(permission)
            }
        }
    }

    override fun openNotificationSettings() {
        val activity = activityContextHolder.activityContext as? Activity
            ?: return

        Log.d(logTag, "Requesting notifications permission in system settings")

        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            }

        // Falls back to the app details screen when no activity resolves the notification settings
        // intent.
        val canResolveActivity = intent.resolveActivity(activity.packageManager) != null
        if (canResolveActivity) {
            activity.startActivity(intent)
        } else {
            openAppDetailsSettings(activity)
        }
    }

    override fun reportPermissionAsked(permission: String) {
        Log.d(logTag, "Reported asking user for permission: $permission")
        // Counts an ask made outside the system dialog. If the permission is not granted and no
        // rationale or skip flag applies, a later check then reads DeniedPermanently instead of
        // NotAsked.
        incrementAttemptsCount(permission)
    }
}
