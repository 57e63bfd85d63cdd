/*
 * Wraps the Play Core in-app update manager: it refreshes update availability into appUpdateInfo,
 * starts immediate (force) or flexible (recommended) update flows, and turns flexible install
 * progress into events. Flows reach the screen through an ActivityResultLauncher that
 * startUpdateChecks registers on the held activity; before that, launchUpdateFlow logs a warning
 * and drops the request. Both launch methods do nothing until lastUpdateInfo has been filled by
 * the cancelUpdate refresh or the checkForUpdates relaunch path. A listener added by
 * recordRecommendedShown feeds install status to onRecommendedUpdateStatus, and the versions
 * already recommended are kept as a JSON map through PrefDelegate.
 */
package com.jalveno.app.sdk.feature.appupdates.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.jalveno.app.base.presentation.ActivityContextHolder
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.updates.entity.AppUpdatesEvent
import com.jalveno.app.sdk.feature.appupdates.di.LogTagName
import com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesRepository
import com.jalveno.app.sdk.feature.appupdates.domain.entity.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateInfo as PlayAppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.valsarex.system.sharedprefs.PrefDelegate
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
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

internal class AppUpdatesRepositoryImpl @Inject constructor(
    context: Context,
    private val scope: EnvCoroutineScope,
    private val activityContextHolder: ActivityContextHolder,
    private val appEvents: AppEventsFeature,
    @LogTagName private val logTag: String,
) : AppUpdatesRepository {

    private val appUpdateManager = AppUpdateManagerFactory.create(context)

    /**
     * Boolean::class.javaObjectType gives the boxed Boolean, which is the type a generic map value
     * has, so Moshi resolves the adapter for Map<String, Boolean>.
     */
    private val json = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<Map<String, Boolean>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType)
    )

    /**
     * Starts as None and only changes after a refresh, a launch or an install status update.
     */
    private val updateInfoState = MutableStateFlow<AppUpdateInfo>(AppUpdateInfo.None)
    override val appUpdateInfo: StateFlow<AppUpdateInfo> = updateInfoState.asStateFlow()

    /**
     * Latest Play update info; launchForceUpdate and recordRecommendedShown return at once while
     * it is null.
     */
    private var lastUpdateInfo: PlayAppUpdateInfo? = null
    /**
     * Null until startUpdateChecks runs on a ComponentActivity; each later call replaces it with a
     * new registration.
     */
    private var updateLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * Play calls this starter instead of firing the IntentSender itself, so the flow goes through
     * updateLauncher and its result comes back to handleUpdateResult.
     */
    private val activityResultListener =
        IntentSenderForResultStarter { sender, requestCode, intent, flagsMask, flagsValues, extraFlags, options ->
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

    /**
     * No replay and no extra buffer, so emit suspends until subscribers take the value; this is
     * why every emit below runs inside scope.launch.
     */
    private val mutableEvents = MutableSharedFlow<AppUpdatesEvent>()

    /**
     * SharingStarted.Eagerly makes the shared flow collect from the start, and replay 0 means a
     * collector that subscribes late misses earlier events.
     */
    private val eventsFlow = mutableEvents.asSharedFlow()
        .shareIn(scope, SharingStarted.Eagerly, replay = 0)

    /**
     * Set only to true, after a launcher registration; nothing in this class sets it back to
     * false.
     */
    private val launcherRegisteredState = MutableStateFlow(false)
    override val versionsInfo: StateFlow<Boolean> = launcherRegisteredState

    /**
     * Recommended-version flags go through PrefDelegate with the JSON converters below and an
     * empty mutable map as the default.
     */
    private val prefs = PrefDelegate(
        context = context,
        target = "notification_center_prefs",
        key = "updatesRecommendations",
        defaultValue = mutableMapOf<String, Boolean>(),
        deserialize = ::readRecommendations,
        serialize = ::writeRecommendations
    )

    private var updatesRecommendations by prefs

    /**
     * One listener instance is kept so that every registerListener and unregisterListener call
     * acts on the same object.
     */
    private val installStateListener =
        InstallStateUpdatedListener { state -> onRecommendedUpdateStatus(state) }

    /**
     * Kotlin initialises properties in declaration order, so eventsFlow already exists when events is
     * read here.
     */
    init {
        observeEvents()
    }

    override val events: SharedFlow<AppUpdatesEvent> get() = eventsFlow

    override fun launchForceUpdate(isRelaunch: Boolean) {
        // Without fetched update info there is nothing to hand to Play, so the call is silently
        // dropped.
        val info = lastUpdateInfo ?: return

        Log.i(
            logTag, "Launching force update. AppUpdateInfo: " +
                    info.toString()
        )

        // State moves to InProgressOfForce before the flow starts and stays there unless starting
        // throws.
        updateInfoState.value = AppUpdateInfo.InProgressOfForce

        // A relaunch skips the screen-show event, so returning to a pending force update is not
        // logged as a second showing.
        if (!isRelaunch) {
            appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.APP_FORCE_UPDATE))
        }

        try {
            appUpdateManager.startUpdateFlowForResult(
                info,
                activityResultListener,
                // immediate update type
                AppUpdateOptions.newBuilder(1).build(),
                UPDATE_REQUEST_ID
            )
        } catch (e: IntentSender.SendIntentException) {
            Log.e(logTag, "An error occurred on launching force update", e)
            // A failed start leaves the force state behind and reports Unavailable instead.
            updateInfoState.value = AppUpdateInfo.Unavailable
        }
    }

    override fun cancelUpdate() {
        // Fetches update info asynchronously; only success is handled, so a failed fetch leaves
        // lastUpdateInfo and appUpdateInfo unchanged.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo: PlayAppUpdateInfo ->
            onUpdateInfoRefreshed(appUpdateInfo)
        }
    }

    override fun startUpdateChecks() {
        // androidx requires registerForActivityResult before the activity reaches STARTED and
        // throws otherwise, so this must run during activity creation.
        val activityContext = activityContextHolder.activityContext

        (activityContext as? ComponentActivity)?.apply {
            // If the held activity is not a ComponentActivity, nothing is registered and versionsInfo stays
            // false.
            updateLauncher = registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult()
            ) { activityResult ->
                handleUpdateResult(activityResult)
            }

            launcherRegisteredState.updateAndGet { true }
        }
    }

    override fun recordRecommendedShown() {
        // Needs both stored Play info and an Available state; otherwise it returns before logging,
        // saving or launching anything.
        val info = lastUpdateInfo ?: return

        (appUpdateInfo.value as? AppUpdateInfo.Available)?.let { updateInfo ->
            Log.i(
                logTag, "Launching recommended update. AppUpdateInfo: " +
                        info.toString()
            )

            // The version is saved before the flow starts, so wasRecommended returns true even if
            // the launch below fails; for example, Available(42) stores key "42" as true.
            markRecommendedVersionShown(updateInfo.versionCode.toString())
        } ?: return

        appEvents.logEvent(AppEvent.OnScreenShow(AppEventScreen.APP_SOFT_UPDATE))

        // The listener is added before the flexible flow starts so the first status change is not
        // missed; stopUpdateChecks, a cancelled or failed flow, or a launch error removes it.
        appUpdateManager.registerListener(installStateListener)

        try {
            appUpdateManager.startUpdateFlowForResult(
                info,
                activityResultListener,
                // flexible update type
                AppUpdateOptions.newBuilder(0).build(),
                UPDATE_REQUEST_ID
            )
        } catch (e: IntentSender.SendIntentException) {
            Log.e(logTag, "An error occurred on launching recommended update", e)
            appUpdateManager.unregisterListener(installStateListener)
            // Any error state moves to Unavailable, even if an update is still offered.
            updateInfoState.value = AppUpdateInfo.Unavailable
        }
    }

    override fun stopUpdateChecks() {
        Log.i(
            logTag, "Launching recommended update install."
        )

        appUpdateManager.unregisterListener(installStateListener)
        // The listener is removed first, then Play is asked to install the flexible update that
        // finished downloading.
        appUpdateManager.completeUpdate()
    }

    override fun checkForUpdates() {
        // Unlike cancelUpdate, this refresh does not store the info or change state unless a force
        // relaunch is needed.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo: PlayAppUpdateInfo ->
            relaunchForceUpdateIfNeeded(appUpdateInfo)
        }
    }

    private fun onUpdateInfoRefreshed(info: PlayAppUpdateInfo) {
        Log.d(
            logTag,
            "Refreshed app update info. Update availability: ${info.updateAvailability()}, versionCode = ${info.availableVersionCode()}"
        )

        lastUpdateInfo = info

        // For example, availability 2 with version code 42 gives Available(42), 3 gives
        // InProgressOfForce, and every other value gives Unavailable.
        updateInfoState.value = when (info.updateAvailability()) {
            2 -> AppUpdateInfo.Available(info.availableVersionCode())

            else -> {
                if (info.updateAvailability() == 3) {
                    AppUpdateInfo.InProgressOfForce
                } else {
                    AppUpdateInfo.Unavailable
                }
            }
        }
    }

    private fun relaunchForceUpdateIfNeeded(info: PlayAppUpdateInfo) {
        // Only availability 3 leads to a relaunch; any other value leaves state and lastUpdateInfo
        // untouched.
        if (info.updateAvailability() == 3) {
            Log.d(logTag, "Relaunching force update")

            // Must be set before launchForceUpdate, which returns early while lastUpdateInfo is null.
            lastUpdateInfo = info
            updateInfoState.value = AppUpdateInfo.InProgressOfForce

            launchForceUpdate(isRelaunch = true)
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
        // Called only after Play has accepted the start, so a missing launcher means the flow
        // never appears and state keeps its in-progress value.
        val updateLauncher = this.updateLauncher ?: run {
            Log.w(logTag, "App update launcher has not been initialized. Can't launch the update")
            return
        }

        // IntentSenderRequest.Builder.setFlags takes values before mask, the reverse of the order
        // the starter supplies them.
        updateLauncher.launch(
            IntentSenderRequest.Builder(sender)
                .setFillInIntent(intent)
                .setFlags(flagsValues, flagsMask)
                .build()
        )
    }

    private fun handleUpdateResult(result: ActivityResult) {
        // RESULT_OK keeps the listener so flexible download progress keeps arriving; cancel and
        // failure remove it, and other result codes are ignored.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                Log.d(logTag, "The result from app update sdk is ok")

                appEvents.logEvent(AppEvent.InAppUpdates.UpdateStart)
            }
            Activity.RESULT_CANCELED -> {
                Log.d(logTag, "The result from app update sdk is canceled")
                appUpdateManager.unregisterListener(installStateListener)

                appEvents.logEvent(AppEvent.InAppUpdates.UpdateCancellation)
            }
            // in-app update failed
            1 -> {
                Log.d(logTag, "The result from app update sdk is failed")
                appUpdateManager.unregisterListener(installStateListener)

                appEvents.logEvent(AppEvent.InAppUpdates.UpdateFailure)
            }
        }
    }

    private fun observeEvents() {
        // Collects for as long as scope lives; only ReadyToInstall leads to an analytics event,
        // and StartedDownloading is deliberately a no-op.
        events.onEach { event ->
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
        Log.d(logTag, "Got recommended update status update: ${state.installStatus()}")

        // The listener callback cannot suspend, so each case launches a coroutine. Status 2 emits
        // StartedDownloading, then sets InProgressOfRecommended. Status 11 emits ReadyToInstall, 5
        // and 6 remove the listener and set Unavailable, and other statuses are only logged.
        when (state.installStatus()) {
            2 -> scope.launch {
                mutableEvents.emit(AppUpdatesEvent.Recommended.StartedDownloading)

                updateInfoState.value = AppUpdateInfo.InProgressOfRecommended
            }
            11 -> scope.launch {
                mutableEvents.emit(AppUpdatesEvent.Recommended.ReadyToInstall)
            }
            5, 6 -> scope.launch {
                appUpdateManager.unregisterListener(installStateListener)
                updateInfoState.value = AppUpdateInfo.Unavailable
            }
        }
    }

    override fun wasRecommended(versionCode: String): Boolean =
        getRecommendationsMap()[versionCode] ?: false

    private fun markRecommendedVersionShown(versionCode: String) {
        // Read, modify, write of the whole map: two overlapping calls can lose one of the keys.
        val map = getRecommendationsMap()
        map[versionCode] = true

        saveRecommendations(map)
    }

    private fun saveRecommendations(map: MutableMap<String, Boolean>) {
        updatesRecommendations = map
    }

    private fun getRecommendationsMap() = updatesRecommendations

    private fun writeRecommendations(map: MutableMap<String, Boolean>) = json.toJson(map)

    private fun readRecommendations(prefs: String) =
        (json.fromJson(prefs) ?: emptyMap()).toMutableMap()

    companion object {
        // Passed as the request code to both the immediate and the flexible start call.
        private const val UPDATE_REQUEST_ID = 3170
    }
}
