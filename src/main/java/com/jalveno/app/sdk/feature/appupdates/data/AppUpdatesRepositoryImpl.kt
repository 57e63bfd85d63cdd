package com.jalveno.app.sdk.feature.appupdates.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.Log
import androidx.activity.p_2
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.updates.entity.AppUpdatesEvent
import com.jalveno.app.sdk.feature.appupdates.di.LogTagName
import com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesRepository
import com.jalveno.app.sdk.feature.appupdates.domain.entity.AppUpdateInfo
import com.google.android.play.core.install.InstallState
import com.valsarex.system.sharedprefs.PrefDelegate
import f30.t_2
import f30.x_2
import h.c_2
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import vx.a_2

class AppUpdatesRepositoryImpl @Inject constructor(
    context: Context,
    private val scope: EnvCoroutineScope,
    private val activityContextHolder: ActivityContextHolder,
    private val appEvents: AppEventsFeature,
    @LogTagName private val logTag: String,
) : AppUpdatesRepository {

    private val appUpdateManager = vx.c_2.a(context)

    private val json = t_2.a_2().a(h30.b_2()).c().d<Map<String, Boolean>>(
        x_2.j(Map::class.java, String::class.java, Boolean::class.javaObjectType)
    )

    private val updateInfoState = MutableStateFlow<AppUpdateInfo>(AppUpdateInfo.None)
    override val updateInfo: StateFlow<AppUpdateInfo> = updateInfoState.asStateFlow()

    /**
     * Replaced on each refresh; null until one succeeds, and both launch methods return early
     * while it is null.
     */
    private var lastUpdateInfo: a_2? = null
    private var updateLauncher: c_2? = null

    /**
     * Routes the SDK's intent-sender request through the launcher registered in startUpdateChecks.
     */
    private val activityResultListener =
        xx.a_2 { sender, requestCode, intent, flagsMask, flagsValues, extraFlags, options ->
            launchUpdateFlow(
                sender,
                requestCode,
                intent,
                flagsMask,
                flagsValues,
                extraFlags,
                options
            )
        }

    private val events = MutableSharedFlow<AppUpdatesEvent>()

    /**
     * Shared eagerly with no replay, so a collector that subscribes after an emission never sees
     * it.
     */
    private val eventsFlow = events.asSharedFlow()
        .shareIn(scope, SharingStarted.Eagerly, replay = 0)

    private val launcherRegisteredState = MutableStateFlow(false)
    override val versionsInfo: StateFlow<Boolean> = launcherRegisteredState

    /**
     * Maps version code strings to whether their recommendation was shown, stored as JSON; an
     * empty map by default.
     */
    private val prefs = PrefDelegate(
        context = context,
        prefName = "notification_center_prefs",
        key = "updatesRecommendations",
        defValue = mutableMapOf<String, Boolean>(),
        deserialize = ::readRecommendations,
        serialize = ::writeRecommendations
    )

    private var updatesRecommendations by prefs

    private val installStateListener =
        yx.b_2 { state -> onRecommendedUpdateStatus(state) }

    /**
     * Kotlin initialises properties in declaration order, so eventsFlow already exists when R() is
     * read here.
     */
    init {
        observeEvents()
    }

    override fun R(): SharedFlow<AppUpdatesEvent> = eventsFlow

    override fun downloadUpdate(isRelaunch: Boolean) {
        val info = lastUpdateInfo ?: return

        Log.i(
            logTag, "Launching force update. AppUpdateInfo: " +
                    info.toString()
        )

        // State is set before launching so observers see the force update in progress; a launch
        // failure resets it to Unavailable.
        updateInfoState.value = AppUpdateInfo.InProgressOfForce

        // A relaunch skips the screen-show event, so it is logged only when the flow is not a
        // relaunch.
        if (!isRelaunch) {
            appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.APP_FORCE_UPDATE))
        }

        try {
            appUpdateManager.e(
                info,
                activityResultListener,
                // immediate update type
                vx.d_2.c(1).a(),
                UPDATE_REQUEST_ID
            )
        } catch (e: IntentSender.SendIntentException) {
            Log.e(logTag, "An error occurred on launching force update", e)
            updateInfoState.value = AppUpdateInfo.Unavailable
        }
    }

    override fun cancelUpdate() {
        appUpdateManager.c().addOnSuccessListener { appUpdateInfo: a_2 ->
            onUpdateInfoRefreshed(appUpdateInfo)
        }
    }

    override fun startUpdateChecks() {
        val activityContext = activityContextHolder.getActivityContext()

        (activityContext as? p_2)?.apply {
            // If the held activity is not a p_2, nothing is registered and versionsInfo stays
            // false.
            updateLauncher = registerForActivityResult(
                i.h_2()
            ) { activityResult ->
                handleUpdateResult(activityResult)
            }

            launcherRegisteredState.updateAndGet { true }
        }
    }

    override fun recordRecommendedShown() {
        val info = lastUpdateInfo ?: return

        (updateInfo.value as? AppUpdateInfo.Available)?.let { updateInfo ->
            Log.i(
                logTag, "Launching recommended update. AppUpdateInfo: " +
                        info.toString()
            )

            // The version is marked shown before launching, so it counts as recommended even if
            // the launch throws.
            markRecommendedVersionShown(updateInfo.versionCode.toString())
        } ?: return

        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.APP_SOFT_UPDATE))

        // The listener is added before the flexible flow starts so the first status change is not
        // missed; stopUpdateChecks removes it.
        appUpdateManager.a(installStateListener)

        try {
            appUpdateManager.e(
                info,
                activityResultListener,
                // flexible update type
                vx.d_2.c(0).a(),
                UPDATE_REQUEST_ID
            )
        } catch (e: IntentSender.SendIntentException) {
            Log.e(logTag, "An error occurred on launching recommended update", e)
            updateInfoState.value = AppUpdateInfo.Unavailable
        }
    }

    override fun stopUpdateChecks() {
        Log.i(
            logTag, "Launching recommended update install."
        )

        // Unregisters the install listener added by recordRecommendedShown.
        appUpdateManager.d(installStateListener)
        appUpdateManager.b()
    }

    override fun checkForUpdates() {
        appUpdateManager.c().addOnSuccessListener { appUpdateInfo: a_2 ->
            relaunchForceUpdateIfNeeded(appUpdateInfo)
        }
    }

    private fun onUpdateInfoRefreshed(info: a_2) {
        Log.d(
            logTag,
            "Refreshed app update info. Update availability: ${info.c()}, versionCode = ${info.a()}"
        )

        lastUpdateInfo = info

        // Availability 2 maps to Available with its version code, 3 to a force update in progress,
        // anything else to Unavailable.
        updateInfoState.value = when (info.c()) {
            2 -> AppUpdateInfo.Available(info.a())

            else -> {
                if (info.c() == 3) {
                    AppUpdateInfo.InProgressOfForce
                } else {
                    AppUpdateInfo.Unavailable
                }
            }
        }
    }

    private fun relaunchForceUpdateIfNeeded(info: a_2) {
        // Only availability 3 triggers a relaunch.
        if (info.c() == 3) {
            Log.d(logTag, "Relaunching force update")

            // Must be set before downloadUpdate, which returns early while lastUpdateInfo is null.
            lastUpdateInfo = info
            updateInfoState.value = AppUpdateInfo.InProgressOfForce

            downloadUpdate(isRelaunch = true)
        }
    }

    private fun launchUpdateFlow(
        sender: IntentSender,
        requestCode: Int,
        intent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?,
    ) {
        // Without a registered launcher the request is logged and dropped, and no update screen
        // appears.
        val updateLauncher = this.updateLauncher ?: run {
            Log.w(logTag, "App update launcher has not been initialized. Can't launch the update")
            return
        }

        updateLauncher.a(
            h.h_2.a_2(sender)
                .b(intent)
                .c(flagsValues, flagsMask)
                .a()
        )
    }

    private fun handleUpdateResult(result: h.a_2) {
        // Result codes other than these three are ignored.
        when (result.b()) {
            Activity.RESULT_OK -> {
                Log.d(logTag, "The result from app update sdk is ok")

                appEvents.logEvent(AppEvent.InAppUpdates.UpdateStart)
            }
            Activity.RESULT_CANCELED -> {
                Log.d(logTag, "The result from app update sdk is canceled")

                appEvents.logEvent(AppEvent.InAppUpdates.UpdateCancellation)
            }
            // in-app update failed
            1 -> {
                Log.d(logTag, "The result from app update sdk is failed")

                appEvents.logEvent(AppEvent.InAppUpdates.UpdateFailure)
            }
        }
    }

    private fun observeEvents() {
        // Only ReadyToInstall produces an analytics event.
        R().onEach { event ->
            when (event) {
                AppUpdatesEvent.Recommended.StartedDownloading -> {
                }
                AppUpdatesEvent.Recommended.ReadyToInstall -> {
                    appEvents.logEvent(AppEvent.InAppUpdates.UpdateDownloadSuccess)
                }
            }
        }.launchIn(scope)
    }

    private fun onRecommendedUpdateStatus(
        state: InstallState
    ) {
        Log.d(logTag, "Got recommended update status update: ${state.c()}")

        // Status 2 emits StartedDownloading before moving state to InProgressOfRecommended; 5 and
        // 6 reset to Unavailable; other statuses are ignored.
        when (state.c()) {
            2 -> scope.launch {
                events.emit(AppUpdatesEvent.Recommended.StartedDownloading)

                updateInfoState.value = AppUpdateInfo.InProgressOfRecommended
            }
            11 -> scope.launch {
                events.emit(AppUpdatesEvent.Recommended.ReadyToInstall)
            }
            5, 6 -> scope.launch {
                updateInfoState.value = AppUpdateInfo.Unavailable
            }
        }
    }

    /**
     * Versions absent from the stored map count as not recommended.
     */
    override fun wasRecommended(versionCode: String): Boolean =
        getRecommendationsMap()[versionCode] ?: false

    /**
     * Read-modify-write of the whole map; assigning the delegate serializes it back.
     */
    private fun markRecommendedVersionShown(versionCode: String) {
        val map = getRecommendationsMap()
        map[versionCode] = true

        saveRecommendations(map)
    }

    private fun saveRecommendations(map: MutableMap<String, Boolean>) {
        updatesRecommendations = map
    }

    private fun getRecommendationsMap() = updatesRecommendations

    private fun writeRecommendations(map: MutableMap<String, Boolean>) = json.h(map)

    /**
     * A null parse becomes an empty map; the copy is mutable so new versions can be added.
     */
    private fun readRecommendations(prefs: String) =
        (json.c(prefs) ?: emptyMap()).toMutableMap()

    companion object {
        // Request code passed with every update launch.
        private const val UPDATE_REQUEST_ID = 3170
    }
}
