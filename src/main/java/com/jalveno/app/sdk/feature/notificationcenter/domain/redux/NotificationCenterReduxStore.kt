/*
 * Keeps the notification center's state: both Redux instances report each new state through a
 * listener that copies it into a StateFlow handed out to callers. Their side effects start
 * interactor calls; loads and the general send run as jobs that a newer one cancels, while alert
 * toggles each run to the end. Load and save results come back in as actions through dispatch, so
 * every change passes through the reducers. From construction on, permission statuses and session
 * events are collected and turned into actions the same way.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain.redux

import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.api.reduxscope.toCoroutineScope
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.AlertSettingsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationCenterChannelEvent
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationCenterEvent
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.data
import com.jalveno.app.sdk.feature.notificationcenter.di.LogTagName
import com.jalveno.app.sdk.feature.notificationcenter.domain.InitialStateInteractor
import com.jalveno.app.sdk.feature.notificationcenter.domain.LoadAlertSettingsInteractor
import com.jalveno.app.sdk.feature.notificationcenter.domain.LoadAlertSettingsResult
import com.jalveno.app.sdk.feature.notificationcenter.domain.LoadGeneralNotificationsSettingsInteractor
import com.jalveno.app.sdk.feature.notificationcenter.domain.LoadGeneralNotificationsSettingsResult
import com.jalveno.app.sdk.feature.notificationcenter.domain.NotificationCenterConfigInteractor
import com.jalveno.app.sdk.feature.notificationcenter.domain.NotificationCenterPermissionsInteractor
import com.jalveno.app.sdk.feature.notificationcenter.domain.SetAlertSettingsInteractor
import com.jalveno.app.sdk.feature.notificationcenter.domain.SetAlertSettingsResult
import com.jalveno.app.sdk.feature.notificationcenter.domain.SetGeneralNotificationsSettingsInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * Runs two Redux instances on one scope, one for the general (push) settings and one for the alert
 * settings. Every action goes to both; their side effects become interactor calls and events.
 */
internal class NotificationCenterReduxStore @Inject constructor(
    @LogTagName logTag: String,
    private val initialStateInteractor: InitialStateInteractor,
    private val configInteractor: NotificationCenterConfigInteractor,
    private val permissionsInteractor: NotificationCenterPermissionsInteractor,
    private val loadAlertSettingsInteractor: LoadAlertSettingsInteractor,
    private val setAlertSettingsInteractor: SetAlertSettingsInteractor,
    private val loadGeneralSettingsInteractor: LoadGeneralNotificationsSettingsInteractor,
    private val setGeneralSettingsInteractor: SetGeneralNotificationsSettingsInteractor,
    reduxCoroutineScope: ReduxCoroutineScope,
    private val sessionFeature: SessionFeature,
    authLoginFeature: AuthLoginFeature,
    accountInfoFeature: AccountInfoFeature,
) {
    /**
     * Shared by both Redux instances and every coroutine launched here: observers, loads, sends,
     * toggles and event emits.
     */
    private val scope: CoroutineScope = reduxCoroutineScope.toCoroutineScope()

    /**
     * The reducer gets a function, so each call asks the interactor for the initial general
     * settings anew; the store itself starts from the loading state.
     */
    private val generalRedux = Redux(
        GeneralNotificationsReducer(logTag) { initialStateInteractor.initialGeneralSettings() },
        initialStateInteractor.loadingGeneralSettings(),
        scope,
    )
    /**
     * Starts from the interactor's initial alert settings, with no loading step of its own.
     */
    private val alertSettingsRedux = Redux(
        AlertSettingsReducer(logTag),
        initialStateInteractor.initialAlertSettings(),
        scope,
    )

    /**
     * Seeded with the current state; the cast throws at construction if that state is not a
     * GeneralNotificationsState. Afterwards only reduceGeneralState writes it.
     */
    private val generalStateFlow = MutableStateFlow(generalRedux.getState() as GeneralNotificationsState)
    /**
     * Same as above for alert settings; only reduceAlertSettingsState writes it afterwards.
     */
    private val alertSettingsStateFlow = MutableStateFlow(alertSettingsRedux.getState() as AlertSettingsLoadableState)

    // No replay: an event nobody collects is lost, so each emit runs in its own coroutine.
    private val events = MutableSharedFlow<NotificationCenterEvent>()
    /**
     * Emitted from inside the general load job, after DataDidLoad is dispatched, and merged with
     * the general state in getNotificationEvents.
     */
    private val channelEvents = MutableSharedFlow<NotificationCenterChannelEvent>()

    /**
     * Handles of the running general load, general send and alert load; each new one cancels the
     * old. Null until the first starts. Alert toggles are not tracked here.
     */
    private var generalLoadJob: Job? = null
    private var generalSendJob: Job? = null
    private var alertsLoadJob: Job? = null

    /**
     * Listeners are attached before the observers start, so the actions those observers dispatch
     * already find both listeners in place.
     */
    init {
        // Every new state of either Redux is copied into the matching StateFlow.
        generalRedux.setStateListener { reduceGeneralState(it) }
        alertSettingsRedux.setStateListener { reduceAlertSettingsState(it) }

        // Each Redux's side effects go to their own handler; general effects never reach
        // handleAlertSettingsEffect.
        generalRedux.setSideEffectListener { handleGeneralEffect(it) }
        alertSettingsRedux.setSideEffectListener { handleAlertSettingsEffect(it) }

        observePermissionStatus()
        observeSessionEvents()
    }

    /**
     * Every status from the permissions interactor becomes an action; since dispatch feeds both
     * reducers, the alert reducer receives it too.
     */
    private fun observePermissionStatus() {
        scope.launch {
            permissionsInteractor.state.collect { status ->
                dispatch(GeneralNotificationsAction.SetCustomerIONotificationPermissionStatus(status))
            }
        }
    }

    /**
     * Collects for as long as the scope lives; each session event is handled in the order it
     * arrives.
     */
    private fun observeSessionEvents() {
        scope.launch {
            sessionFeature.state.collect { event ->
                when (event) {
                    SessionEvent.Authorized,
                    SessionEvent.AuthorizedAnonym,
                    -> {
                        // The general refresh is dispatched before the alert one; each of the two
                        // actions goes to both reducers.
                        dispatch(GeneralNotificationsAction.Refresh)
                        dispatch(AlertSettingsAction.Refresh)
                    }

                    SessionEvent.Unauthorized -> {
                        // Only a general action is dispatched here; the initial settings are
                        // fetched again for each Unauthorized event.
                        dispatch(GeneralNotificationsAction.SetDefaultState(initialStateInteractor.initialGeneralSettings()))
                    }
                }
            }
        }
    }

    /**
     * Runs on the general Load side effect; success dispatches DataDidLoad and then emits
     * RefreshSuccess, an error dispatches DataLoadError and emits no channel event.
     */
    private fun processGeneralLoad() {
        // A new load replaces the previous one, so only the latest result is dispatched.
        generalLoadJob?.cancel()
        generalLoadJob = scope.launch {
            when (val result = loadGeneralSettingsInteractor.loadGeneralNotificationsSettings()) {
                is LoadGeneralNotificationsSettingsResult.Success -> {
                    dispatch(GeneralNotificationsAction.DataDidLoad(result.settings))
                    // With no buffer and no replay, this returns at once if nobody collects,
                    // dropping the event; with collectors it waits for them, and a newer load's
                    // cancel stops that wait.
                    channelEvents.emit(NotificationCenterChannelEvent.RefreshSuccess)
                }

                is LoadGeneralNotificationsSettingsResult.Error -> {
                    dispatch(GeneralNotificationsAction.DataLoadError(result.error))
                }
            }
        }
    }

    /**
     * Runs on the Send side effect and reads both states when the job runs, not when the effect
     * was produced, so it sends whatever the reducers hold by then.
     */
    private fun processGeneralSend() {
        // Sends the latest state; a newer send replaces one still running.
        generalSendJob?.cancel()
        generalSendJob = scope.launch {
            // If data() gives null, the alert settings have no loaded value, and both alert
            // settings are sent as Loading.
            val alertSettings = alertSettingsStateFlow.value.data() ?: AlertSettingsState(
                targetPriceAlertsState = NotificationSettingLoadableState.Loading,
                movementPriceAlertsState = NotificationSettingLoadableState.Loading,
            )
            // Its result is not read, so no action follows a send, success or error.
            setGeneralSettingsInteractor(generalStateFlow.value, alertSettings)
        }
    }

    /**
     * Launching keeps the side-effect listener from waiting on the emit; only current collectors
     * of events receive it.
     */
    private fun emitEvent(event: NotificationCenterEvent) {
        scope.launch { events.emit(event) }
    }

    /**
     * Like the general load, a new alert load cancels the running one; unlike it, success emits no
     * channel event.
     */
    private fun processAlertSettingsLoad() {
        alertsLoadJob?.cancel()
        alertsLoadJob = scope.launch {
            when (val result = loadAlertSettingsInteractor.loadAlertSettings()) {
                is LoadAlertSettingsResult.Success -> dispatch(AlertSettingsAction.DataDidLoad(result.settings))
                is LoadAlertSettingsResult.Error -> dispatch(AlertSettingsAction.DataLoadError(result.error))
            }
        }
    }

    /**
     * Saves the new settings from the effect; the job is not stored, so a later toggle does not
     * cancel it. Example: target price alerts on, user turns them off, save fails: the error
     * action carries the old "on" setting.
     */
    private fun processSetTargetPriceAlertsEnabled(effect: AlertSettingsSideEffect.SetTargetPriceAlertsEnabled) {
        scope.launch {
            when (val result = setAlertSettingsInteractor(effect.newAlertSettings)) {
                is SetAlertSettingsResult.Success -> {
                    dispatch(AlertSettingsAction.ToggleTargetPriceAlertsSuccess(effect.newAlertSettings))
                }

                is SetAlertSettingsResult.Error -> {
                    dispatch(
                        AlertSettingsAction.ToggleTargetPriceAlertsError(
                            result.error,
                            effect.oldAlertSettings.targetPriceAlertsState,
                        )
                    )
                }
            }
        }
    }

    /**
     * Same path as the target price toggle, but the error action carries the old
     * movementPriceAlertsState.
     */
    private fun processSetMovementAlertsEnabled(effect: AlertSettingsSideEffect.SetMovementAlertsEnabled) {
        scope.launch {
            when (val result = setAlertSettingsInteractor(effect.newAlertSettings)) {
                is SetAlertSettingsResult.Success -> {
                    dispatch(AlertSettingsAction.ToggleMovementAlertsSuccess(effect.newAlertSettings))
                }

                is SetAlertSettingsResult.Error -> {
                    dispatch(
                        AlertSettingsAction.ToggleMovementAlertsError(
                            result.error,
                            effect.oldAlertSettings.movementPriceAlertsState,
                        )
                    )
                }
            }
        }
    }

    /**
     * Each action goes to both reducers, the general one first.
     */
    fun dispatch(action: ReduxAction) {
        // Public entry, and also the path the observers and load and save jobs use, so user input
        // and results go through the same reducers.
        generalRedux.dispatch(action)
        alertSettingsRedux.dispatch(action)
    }

    /**
     * Read-only views: callers cannot set the states, and getEventFlow's subscribers miss events
     * emitted before they subscribe.
     */
    fun getGeneralState(): StateFlow<GeneralNotificationsState> = generalStateFlow
    fun getAlertSettingsState(): StateFlow<AlertSettingsLoadableState> = alertSettingsStateFlow
    fun getEventFlow(): SharedFlow<NotificationCenterEvent> = events

    /** The general state and the channel events (RefreshSuccess) as they come. */
    fun getNotificationEvents(): Flow<Any> = merge(generalStateFlow, channelEvents)

    /**
     * A state of another type is dropped. A StateFlow does not re-emit a value equal to its
     * current one, so repeated equal states reach collectors once.
     */
    private fun reduceGeneralState(state: ReduxState) {
        if (state is GeneralNotificationsState) {
            generalStateFlow.value = state
        }
    }

    /**
     * Same filter as reduceGeneralState, for AlertSettingsLoadableState.
     */
    private fun reduceAlertSettingsState(state: ReduxState) {
        if (state is AlertSettingsLoadableState) {
            alertSettingsStateFlow.value = state
        }
    }

    /**
     * Load and Send start cancellable jobs; the three in-app setters and the permission calls run
     * right away in the listener; the two permission warnings become events. Effects not listed
     * here do nothing.
     */
    private fun handleGeneralEffect(effect: ReduxSideEffect) {
        when (effect) {
            is GeneralNotificationsSideEffect.Load -> processGeneralLoad()
            is GeneralNotificationsSideEffect.Send -> processGeneralSend()
            is GeneralNotificationsSideEffect.SetPriceChangesEnabledInApp -> configInteractor.setPriceChangesEnabled(effect.isEnabled)
            is GeneralNotificationsSideEffect.SetProductUpdatesEnabledInApp -> configInteractor.setProductUpdatesEnabled(effect.isEnabled)
            is GeneralNotificationsSideEffect.SetMarketingMessagesEnabledInApp -> configInteractor.setMarketingMessagesEnabled(effect.isEnabled)
            is GeneralNotificationsSideEffect.NotificationChannelSwitchingOnWithPermissionNotGiven ->
                emitEvent(NotificationCenterEvent.NotificationChannelSwitchingOnWithPermissionNotGiven)
            is GeneralNotificationsSideEffect.NotificationChannelSwitchingOnWithPermissionDeniedPermanently ->
                emitEvent(NotificationCenterEvent.NotificationChannelSwitchingOnWithPermissionDeniedPermanently)
            is GeneralNotificationsSideEffect.RequestPermissionViaSystemDialog -> permissionsInteractor.requestPermissions()
            is GeneralNotificationsSideEffect.RequestPermissionInSettings -> permissionsInteractor.openAppSettings()
            is GeneralNotificationsSideEffect.ReportUserAskedForPermission -> permissionsInteractor.syncPermissions()
        }
    }

    /**
     * Refresh starts a load, each toggle starts its save, and each toggle error becomes an event
     * carrying the same error.
     */
    private fun handleAlertSettingsEffect(effect: ReduxSideEffect) {
        when (effect) {
            is AlertSettingsSideEffect.Refresh -> processAlertSettingsLoad()
            is AlertSettingsSideEffect.SetTargetPriceAlertsEnabled -> processSetTargetPriceAlertsEnabled(effect)
            is AlertSettingsSideEffect.SetMovementAlertsEnabled -> processSetMovementAlertsEnabled(effect)
            is AlertSettingsSideEffect.TargetPriceAlertsToggleError ->
                emitEvent(NotificationCenterEvent.TargetPriceAlertsToggleError(effect.error))
            is AlertSettingsSideEffect.MovementAlertsToggleError ->
                emitEvent(NotificationCenterEvent.MovementAlertsToggleError(effect.error))
        }
    }
}
