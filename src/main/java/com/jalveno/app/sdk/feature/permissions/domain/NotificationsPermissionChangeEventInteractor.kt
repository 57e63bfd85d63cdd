/*
 * Reports changes in whether push notifications are enabled as an app event, once per new value
 * for each user or device. observe() re-checks on every change of the store's notifications status
 * and on every session state emission, and dismissEnablePrompt() re-checks after recording the
 * dismissal. Each check gates on the store status, reads the system notifications switch, picks a
 * label and compares the result with the last value sent. That value is kept in shared
 * preferences, keyed by user id or, if there is none, by device id. Each call to observe()
 * launches two more collectors in the environment scope.
 */
package com.jalveno.app.sdk.feature.permissions.domain

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.feature.permissions.domain.redux.PermissionsReduxStore
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class NotificationsPermissionChangeEventInteractor @Inject constructor(
    private val appContext: Context,
    private val envCoroutineScope: EnvCoroutineScope,
    private val reduxStore: PermissionsReduxStore,
    private val appEventsFeature: AppEventsFeature,
    private val authDataFeature: AuthDataFeature,
    private val deviceIdFeature: DeviceIdFeature,
    private val sessionFeature: SessionFeature,
) {

    companion object {
        private const val PREFS_NAME = "notifications_permission_prefs"
        private const val ENABLE_PROMPT_DISMISSED_PREFS_KEY = "enable_prompt_dismissed"
        private const val LAST_SENT_PUSH_ENABLED_PREFS_KEY_PREFIX = "last_sent_push_enabled_"
    }

    /**
     * This is the same preferences file the PrefDelegate uses; it holds the last sent value per
     * scope key as the string "true" or "false".
     */
    private val prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Defaults to false and becomes true once the enable prompt is dismissed, which lets a
     * NotAsked status be reported even when isNotificationPromptAllowed is false.
     */
    private var enablePromptDismissed by PrefDelegate(appContext, false, PREFS_NAME, ENABLE_PROMPT_DISMISSED_PREFS_KEY)

    private fun dispatchPermissionChange() {
        val notificationsPermissionStatus = reduxStore.stateFlow.value.notificationsPermissionStatus
        val change = buildPermissionChange(notificationsPermissionStatus) ?: return

        // Signed-in users keep their own history, so signing in switches to a different stored
        // value than the device-level one.
        val scopeKey = authDataFeature.getUserId() ?: deviceIdFeature.getDeviceId()
        val lastSentPushEnabled = getLastSentPushEnabled(scopeKey)

        // With nothing stored, only a disabled state is sent: for example, null then false logs
        // and stores false, and a later true now differs and is logged.
        if (lastSentPushEnabled == change.pushEnabled) return
        // Nothing sent yet: an enabled state is not reported
        if (lastSentPushEnabled == null && change.pushEnabled) return

        appEventsFeature.logEvent(
            AppEvent.OnNotificationPermissionStateChanged(
                pushEnabled = change.pushEnabled,
                permissionStatus = change.permissionStatus
            )
        )
        // The value is stored only after the event is logged, so the next identical result is
        // suppressed.
        saveLastSentPushEnabled(scopeKey, change.pushEnabled)
    }

    private fun buildPermissionChange(status: NotificationsPermissionStatus): NotificationPermissionChange? {
        if (!shouldReportStatus(status)) return null

        // The reported value comes from the system switch, not from the store status; the status
        // only decides whether to report and which label to use.
        val permissionEnabled = NotificationManagerCompat.from(appContext).areNotificationsEnabled()
        val permissionStatus = describeStatus(status, permissionEnabled) ?: return null

        return NotificationPermissionChange(
            pushEnabled = permissionEnabled,
            permissionStatus = permissionStatus
        )
    }

    /**
     * NotAsked is reported only once the prompt was dismissed or the user is signed in and not
     * anonymous, and Unknown is never reported.
     */
    private fun shouldReportStatus(status: NotificationsPermissionStatus): Boolean = when (status) {
        is NotificationsPermissionStatus.Allowed -> true
        is NotificationsPermissionStatus.NotGiven,
        is NotificationsPermissionStatus.DeniedPermanently -> true

        NotificationsPermissionStatus.NotAsked -> enablePromptDismissed || isNotificationPromptAllowed()

        NotificationsPermissionStatus.Unknown -> false
    }

    /**
     * On Android 13 or newer the labels are granted or denied, and older versions report the
     * switch as notifications_enabled. Allowed always yields its version's enabled label, whatever
     * the switch says.
     */
    private fun describeStatus(status: NotificationsPermissionStatus, permissionEnabled: Boolean): String? = when (status) {
        is NotificationsPermissionStatus.Allowed -> if (isAndroid13OrNewer()) "granted" else "notifications_enabled=true"
        is NotificationsPermissionStatus.NotGiven,
        is NotificationsPermissionStatus.DeniedPermanently,
        NotificationsPermissionStatus.NotAsked -> when {
            isAndroid13OrNewer() && permissionEnabled -> "granted"
            isAndroid13OrNewer() -> "denied"
            permissionEnabled -> "notifications_enabled=true"
            else -> "notifications_enabled=false"
        }

        NotificationsPermissionStatus.Unknown -> null
    }

    private fun isNotificationPromptAllowed(): Boolean = authDataFeature.isAuthorized() && !authDataFeature.isAnonymous()

    /**
     * Returns null when nothing is stored for this key or the stored text is not exactly "true" or
     * "false".
     */
    private fun getLastSentPushEnabled(scopeKey: String): Boolean? = prefs
        .getString("$LAST_SENT_PUSH_ENABLED_PREFS_KEY_PREFIX$scopeKey", null)
        ?.toBooleanStrictOrNull()

    private fun saveLastSentPushEnabled(scopeKey: String, pushEnabled: Boolean) {
        prefs.edit()
            .putString("$LAST_SENT_PUSH_ENABLED_PREFS_KEY_PREFIX$scopeKey", pushEnabled.toString())
            .apply()
    }

    /**
     * TIRAMISU is API 33, where posting notifications became a runtime permission.
     */
    private fun isAndroid13OrNewer(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    private data class NotificationPermissionChange(
        val pushEnabled: Boolean,
        val permissionStatus: String,
    )

    /**
     * distinctUntilChanged stops equal statuses from re-checking; session emissions are not
     * filtered, so each one re-checks and the stored value blocks duplicates.
     */
    fun observe() {
        reduxStore.stateFlow
            .map { it.notificationsPermissionStatus }
            .distinctUntilChanged()
            .onEach { dispatchPermissionChange() }
            .launchIn(envCoroutineScope)
        sessionFeature.state
            .onEach { dispatchPermissionChange() }
            .launchIn(envCoroutineScope)
    }

    /**
     * The flag is set before the check, so a NotAsked status already passes shouldReportStatus in
     * that same check.
     */
    fun dismissEnablePrompt() {
        enablePromptDismissed = true
        dispatchPermissionChange()
    }
}
