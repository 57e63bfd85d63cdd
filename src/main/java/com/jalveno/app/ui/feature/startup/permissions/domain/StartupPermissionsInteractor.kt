/*
 * Drives which notifications prompt the UI shows, publishing None, the enable prompt or the
 * disabled prompt through one StateFlow. UI calls, Explore tab events and a delayed
 * post-transaction check all funnel into maybeShowPrompt, which asks the eligibility interactor
 * and records each shown prompt. Deeplink flags hold checks back while Explore is only a step in
 * deeplink navigation. Dialog flags let the enable prompt close after the system permission dialog
 * returns.
 */
package com.jalveno.app.ui.feature.startup.permissions.domain

import android.util.Log
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.permissions.PermissionsFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.startup.permissions.entity.StartupPermissionsDialogState
import com.jalveno.app.ui.feature.startup.permissions.data.NotificationsPermissionPromptRepository
import com.jalveno.app.ui.feature.startup.permissions.di.LogTagName
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class StartupPermissionsInteractor @Inject constructor(
    @LogTagName private val logTag: String,
    private val permissionsFeature: PermissionsFeature,
    private val eligibilityInteractor: NotificationsPermissionPromptEligibilityInteractor,
    private val repository: NotificationsPermissionPromptRepository,
    private val tabsFeature: UiNavigationTabsFeature,
    private val scope: EnvCoroutineScope
) {
    /**
     * Starts at None; any other value blocks new prompt checks until a close, tap or the
     * permission flow sets it back.
     */
    private val mutableState = MutableStateFlow<StartupPermissionsDialogState>(StartupPermissionsDialogState.None)
    val state: StateFlow<StartupPermissionsDialogState> = mutableState

    /**
     * Set when Explore is selected by a deeplink; while it is set and deeplinkLanded is false, a
     * resume of Explore skips the check.
     */
    private var deeplinkPending = false
    private var deeplinkLanded = false
    /**
     * Set by onEnableTapped; systemDialogReturned can only become true while this is set, and
     * onPromptResumed needs both.
     */
    private var systemDialogRequested = false
    private var systemDialogReturned = false
    /**
     * Delayed check scheduled after a finished transaction; kept so that a new schedule or
     * cancelPendingCheck can cancel it.
     */
    private var promptJob: Job? = null

    init {
        observeExploreTabSelection()
    }

    fun onExploreDeeplinkLanded() {
        deeplinkPending = false
        deeplinkLanded = false
        maybeShowPrompt("explore deeplink landed on main")
    }

    /**
     * Has an effect only while a deferral is pending; deferPromptForDeeplink clears it again.
     */
    fun markDeeplinkLanded() {
        if (deeplinkPending) {
            deeplinkLanded = true
        }
    }

    /**
     * With a pending deferral, the first resume after landing clears both flags and checks. A
     * resume before landing skips the check and keeps the deferral.
     */
    fun onExploreMainResumed() {
        if (deeplinkPending) {
            if (deeplinkLanded) {
                deeplinkPending = false
                deeplinkLanded = false
            } else {
                Log.d(logTag, "Explore main resumed during deeplink navigation. Skipping notifications prompt")
                return
            }
        }
        maybeShowPrompt("explore main resumed")
    }

    fun onExploreTabReselected() {
        deeplinkPending = false
        deeplinkLanded = false
        maybeShowPrompt("explore tab reselected")
    }

    fun deferPromptForDeeplink() {
        deeplinkPending = true
        deeplinkLanded = false
        Log.d(logTag, "Explore selected via deeplink as intermediate step. Deferring notifications prompt")
    }

    /**
     * Hides the enable prompt only after the request-then-return sequence; a resume without a
     * requested dialog leaves the state unchanged.
     */
    fun onPromptResumed() {
        if (systemDialogRequested && systemDialogReturned) {
            Log.i(logTag, "Enable prompt resumed after system permission dialog")
            resetDialogFlags()
            mutableState.value = StartupPermissionsDialogState.None
        }
    }

    fun onPermissionDialogReturned() {
        if (systemDialogRequested) {
            systemDialogReturned = true
        }
    }

    fun dismissEnablePrompt() {
        Log.i(logTag, "User closed enable notifications prompt")
        resetPromptState()
    }

    fun onNotNowTapped() {
        Log.i(logTag, "User tapped Not now on notifications prompt")
        resetPromptState()
    }

    /**
     * The status is rechecked first. If the system dialog can no longer be requested, the prompt
     * just closes and no dismissal is recorded.
     */
    fun onEnableTapped() {
        Log.i(logTag, "User tapped Enable on notifications prompt")
        if (!eligibilityInteractor.isCurrentStatusEligible()) {
            Log.w(logTag, "Enable tapped but system permission request is not available")
            mutableState.value = StartupPermissionsDialogState.None
            return
        }
        systemDialogRequested = true
        systemDialogReturned = false
        Log.i(logTag, "Requesting notifications permission via system dialog")
        permissionsFeature.requestPermission()
    }

    fun clearDialogFlags() {
        resetDialogFlags()
    }

    /**
     * Each call restarts the 3000 ms wait. Two finishes one second apart lead to a single check
     * three seconds after the second.
     */
    fun onTransactionEntryFinished() {
        promptJob?.cancel()
        promptJob = scope.launch {
            delay(3000)
            promptJob = null
            maybeShowPrompt("finished transaction")
        }
    }

    fun cancelPendingCheck() {
        promptJob?.cancel()
        promptJob = null
    }

    fun dismissDisabledPrompt() {
        Log.i(logTag, "User closed notifications disabled prompt")
        mutableState.value = StartupPermissionsDialogState.None
    }

    fun onOpenSettingsTapped() {
        Log.i(logTag, "User tapped Open Settings on notifications disabled prompt")
        mutableState.value = StartupPermissionsDialogState.None
        permissionsFeature.openSettings()
    }

    /**
     * Synchronized so that two triggers arriving together cannot both see None and each show and
     * record a prompt.
     */
    private fun maybeShowPrompt(source: String) {
        synchronized(this) {
            if (mutableState.value != StartupPermissionsDialogState.None) {
                Log.d(logTag, "Prompt is already visible. Skipping trigger from $source")
                return
            }
            val now = System.currentTimeMillis()
            // The startup check goes first, so when both checks would pass, the enable prompt
            // wins. Recording the show before publishing feeds the daily and weekly limits of the
            // next check.
            if (eligibilityInteractor.shouldPromptOnStartup(now)) {
                Log.i(logTag, "Showing enable notifications prompt from $source")
                repository.recordPromptShown(now)
                mutableState.value = StartupPermissionsDialogState.ShowEnableNotificationsPrompt
                return
            }
            if (eligibilityInteractor.shouldPromptOnTrigger(now)) {
                Log.i(logTag, "Showing notifications disabled prompt from $source")
                repository.recordPromptShown(now)
                mutableState.value = StartupPermissionsDialogState.ShowNotificationsDisabledPrompt
                return
            }
            val currentStatus = permissionsFeature.state.value.notificationsPermissionStatus
            Log.d(logTag, "Notifications permission prompt is not eligible from $source. Permission status: $currentStatus")
        }
    }

    private fun observeExploreTabSelection() {
        tabsFeature.tabEvents.onEach { event ->
            when (event) {
                is TabEvent.OnSelectNewTab -> {
                    // Only a deeplink selection of Explore defers; selecting Explore for any other
                    // cause leaves the flags alone.
                    if (event.tab == Tab.EXPLORE && event.cause == TabSelectionCause.DEEPLINK) {
                        deferPromptForDeeplink()
                    }
                }
                is TabEvent.OnSelectSameTab -> {
                    // Only a user reselecting Explore by its tab clears the deferral and forces a
                    // check.
                    if (event.tab == Tab.EXPLORE && event.cause == TabSelectionCause.USER_CLICK_ON_TAB) {
                        onExploreTabReselected()
                    }
                }
                TabEvent.OpenExchangeFlowChooserRequested -> Unit
            }
        }.launchIn(scope)
    }

    private fun resetDialogFlags() {
        systemDialogRequested = false
        systemDialogReturned = false
    }

    private fun resetPromptState() {
        // A nonzero dismissal time starts the 14-day cooldown and rules out the startup prompt
        // from then on, leaving later prompts to the trigger path.
        repository.setLastDismissedTimestamp(System.currentTimeMillis())
        permissionsFeature.onDenied()
        mutableState.value = StartupPermissionsDialogState.None
    }
}
