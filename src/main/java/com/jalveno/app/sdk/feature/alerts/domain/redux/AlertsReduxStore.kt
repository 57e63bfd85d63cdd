/*
 * Combines seven separate Redux sub-stores for the alerts feature (list, deletion, enabled toggle,
 * target creation and update, movement creation and update) into one public `AlertsState` flow and
 * one `AlertsEvent` stream. Every action passed to `dispatch` goes to all seven sub-stores. Each
 * sub-store's state listener copies its slice into the matching field of `stateFlow`. Each side
 * effect either calls an interactor and dispatches a result action back through `dispatch`, or
 * emits a one-shot event. List data and load errors come from `listLoadInteractor` flows that are
 * collected from `init`. `loadJob` and `pendingJobs` track running requests so that a newer
 * request cancels an older one.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux

import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.alerts.entity.AlertEnabledUpdateState
import com.jalveno.app.sdk.api.alerts.entity.AlertsEvent
import com.jalveno.app.sdk.api.alerts.entity.AlertsListState
import com.jalveno.app.sdk.api.alerts.entity.AlertsState
import com.jalveno.app.sdk.api.alerts.entity.DeletionState
import com.jalveno.app.sdk.api.alerts.entity.MovementCreationState
import com.jalveno.app.sdk.api.alerts.entity.MovementUpdateState
import com.jalveno.app.sdk.api.alerts.entity.TargetCreationState
import com.jalveno.app.sdk.api.alerts.entity.TargetUpdateState
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.feature.alerts.di.LogTagName
import com.jalveno.app.sdk.feature.alerts.domain.CoinOverviewTooltipInteractor
import com.jalveno.app.sdk.feature.alerts.domain.CreateMovementAlertInteractor
import com.jalveno.app.sdk.feature.alerts.domain.CreateTargetPriceAlertInteractor
import com.jalveno.app.sdk.feature.alerts.domain.DeleteAlertInteractor
import com.jalveno.app.sdk.feature.alerts.domain.DeletionResult
import com.jalveno.app.sdk.feature.alerts.domain.InitialStateInteractor
import com.jalveno.app.sdk.feature.alerts.domain.ListLoadInteractor
import com.jalveno.app.sdk.feature.alerts.domain.MovementAlertCreationResult
import com.jalveno.app.sdk.feature.alerts.domain.MovementAlertUpdateResult
import com.jalveno.app.sdk.feature.alerts.domain.TargetPriceAlertCreationResult
import com.jalveno.app.sdk.feature.alerts.domain.TargetPriceAlertUpdateResult
import com.jalveno.app.sdk.feature.alerts.domain.UpdateAlertEnabledInteractor
import com.jalveno.app.sdk.feature.alerts.domain.UpdateAlertEnabledResult
import com.jalveno.app.sdk.feature.alerts.domain.UpdateMovementAlertInteractor
import com.jalveno.app.sdk.feature.alerts.domain.UpdateTargetPriceAlertInteractor
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The fields below are built in declaration order, and `init` runs after all of them. Keep
 * `initialState`, the stores and the handler lambdas above `init`. Kotlin runs property
 * initializers and `init` blocks top to bottom, so moving `init` up would register listeners that
 * are still null.
 */
internal class AlertsReduxStore @Inject constructor(
  initialStateInteractor: InitialStateInteractor,
  @LogTagName private val logTag: String,
  private val listLoadInteractor: ListLoadInteractor,
  private val deleteAlertInteractor: DeleteAlertInteractor,
  private val updateAlertEnabledInteractor: UpdateAlertEnabledInteractor,
  private val createTargetPriceAlertInteractor: CreateTargetPriceAlertInteractor,
  private val updateTargetPriceAlertInteractor: UpdateTargetPriceAlertInteractor,
  private val createMovementAlertInteractor: CreateMovementAlertInteractor,
  private val updateMovementAlertInteractor: UpdateMovementAlertInteractor,
  private val coroutineScope: ReduxCoroutineScope,
  private val coinOverviewTooltipInteractor: CoinOverviewTooltipInteractor,
) {

  /**
   * Shared by `loadMore` and `loadOrRefresh`, so only the newest list load is kept alive.
   * Whichever of the two runs next cancels the job held here before storing its own.
   */
  private var loadJob: Job? = null

  /**
   * Computed once. This value seeds every sub-store and `stateFlow`, so it must stay declared
   * before them. A Kotlin property read before its initializer has run is still null.
   */
  private val initialState = initialStateInteractor.initialState()

  /**
   * Each sub-store owns one slice of `AlertsState` and its own reducer. All seven share the same
   * coroutine scope as this store's own launches.
   */
  private val alertsListStore = Redux(
    reducer = AlertsListReducer(logTag),
    initialState = initialState.listState,
    reduxScope = coroutineScope,
  )

  private val alertDeletionStore = Redux(
    reducer = AlertDeletionReducer(logTag),
    initialState = initialState.deletionState,
    reduxScope = coroutineScope,
  )

  private val alertEnabledUpdateStore = Redux(
    reducer = AlertEnabledUpdateReducer(logTag),
    initialState = initialState.alertEnabledUpdateState,
    reduxScope = coroutineScope,
  )

  private val targetAlertCreationStore = Redux(
    reducer = TargetAlertCreationReducer(logTag),
    initialState = initialState.targetCreationState,
    reduxScope = coroutineScope,
  )

  private val targetAlertUpdateStore = Redux(
    reducer = TargetAlertUpdateReducer(logTag),
    initialState = initialState.targetUpdateState,
    reduxScope = coroutineScope,
  )

  private val movementAlertCreationStore = Redux(
    reducer = MovementAlertCreationReducer(logTag),
    initialState = initialState.movementCreationState,
    reduxScope = coroutineScope,
  )

  private val movementAlertUpdateStore = Redux(
    reducer = MovementAlertUpdateReducer(logTag),
    initialState = initialState.movementUpdateState,
    reduxScope = coroutineScope,
  )

  /**
   * Starts as the full initial state. Until a sub-store reports, `state` equals what
   * `initialStateInteractor` returned.
   */
  private val stateFlow = MutableStateFlow(initialState)

  val state: StateFlow<AlertsState> = stateFlow

  /**
   * Created with default parameters, so there is no replay and no buffer. `emit` suspends until
   * every current collector has taken the event, and an event emitted while nobody collects is
   * lost. This is why every emit below runs inside its own launched coroutine instead of blocking
   * a side-effect handler.
   */
  private val eventChannel = MutableSharedFlow<AlertsEvent>()

  val events: SharedFlow<AlertsEvent> = eventChannel

  /**
   * Passed straight through from the tooltip interactor. This store's reducers and `dispatch`
   * never touch it.
   */
  val coinOverviewState = coinOverviewTooltipInteractor.state

  /**
   * The handlers are kept as fields so that `init` can hand each sub-store a ready lambda. Each
   * one routes to the matching `when` dispatcher further down.
   */
  private val alertsListEffectHandler = { effect: ReduxSideEffect ->
    handleAlertsListSideEffect(effect)
  }

  private val alertDeletionEffectHandler = { effect: ReduxSideEffect ->
    handleAlertDeletionSideEffect(effect)
  }

  private val alertEnabledUpdateEffectHandler = { effect: ReduxSideEffect ->
    handleAlertEnabledUpdateSideEffect(effect)
  }

  private val targetAlertCreationEffectHandler = { effect: ReduxSideEffect ->
    handleTargetAlertCreationSideEffect(effect)
  }

  private val targetAlertUpdateEffectHandler = { effect: ReduxSideEffect ->
    handleTargetAlertUpdateSideEffect(effect)
  }

  private val movementAlertCreationEffectHandler = { effect: ReduxSideEffect ->
    handleMovementAlertCreationSideEffect(effect)
  }

  private val movementAlertUpdateEffectHandler = { effect: ReduxSideEffect ->
    handleMovementAlertUpdateSideEffect(effect)
  }

  /**
   * Maps an alert id to the latest enabled-toggle request for that alert. A newer toggle for the
   * same id replaces the entry after cancelling the old job. Requests for different ids run side
   * by side.
   */
  private val pendingJobs = mutableMapOf<String, Job>()

  init {
    // Each pair of lines wires one sub-store: its states go into the matching `AlertsState` field
    // and its side effects into the matching handler.
    alertsListStore.setStateListener { state -> applyAlertsListState(state) }
    alertsListStore.setSideEffectListener(alertsListEffectHandler)

    alertDeletionStore.setStateListener { state -> applyDeletionState(state) }
    alertDeletionStore.setSideEffectListener(alertDeletionEffectHandler)

    alertEnabledUpdateStore.setStateListener { state -> applyAlertEnabledUpdateState(state) }
    alertEnabledUpdateStore.setSideEffectListener(alertEnabledUpdateEffectHandler)

    targetAlertCreationStore.setStateListener { state -> applyTargetCreationState(state) }
    targetAlertCreationStore.setSideEffectListener(targetAlertCreationEffectHandler)

    targetAlertUpdateStore.setStateListener { state -> applyTargetUpdateState(state) }
    targetAlertUpdateStore.setSideEffectListener(targetAlertUpdateEffectHandler)

    movementAlertCreationStore.setStateListener { state -> applyMovementCreationState(state) }
    movementAlertCreationStore.setSideEffectListener(movementAlertCreationEffectHandler)

    movementAlertUpdateStore.setStateListener { state -> applyMovementUpdateState(state) }
    movementAlertUpdateStore.setSideEffectListener(movementAlertUpdateEffectHandler)

    // Started only after every sub-store has its listeners. Anything the collectors feed back
    // through this store therefore reaches fully wired stores.
    observeLoadData()
    observeLoadErrors()
  }

  /**
   * Pattern for all the side-effect handlers: command effects such as `DeleteAlert` start
   * interactor work, and `*Event` effects only relay into `events`. This `when` is a statement, so
   * any effect of another type is silently ignored.
   */
  private fun handleAlertDeletionSideEffect(effect: ReduxSideEffect) {
    when (effect) {
      is AlertDeletionSideEffect.DeleteAlert -> deleteAlert(effect)
      is AlertDeletionSideEffect.DeletingEvent -> emitDeletingEvent(effect)
      is AlertDeletionSideEffect.DeletionSuccessEvent -> emitDeletionSuccess(effect)
      is AlertDeletionSideEffect.DeletionErrorEvent -> emitDeletionError(effect)
    }
  }

  /**
   * A toggle's result action carries both the id and the requested `isEnabled`. The success and
   * error events built from it can therefore name the exact switch that changed.
   */
  private fun handleAlertEnabledUpdateSideEffect(effect: ReduxSideEffect) {
    when (effect) {
      is AlertEnabledUpdateSideEffect.UpdateAlertEnabled -> updateAlertEnabled(effect)
      is AlertEnabledUpdateSideEffect.UpdatingAlertEnabledEvent -> emitAlertEnabledUpdating(effect)
      is AlertEnabledUpdateSideEffect.UpdateAlertEnabledSuccessEvent -> {
        emitAlertEnabledUpdateSuccess(effect)
      }
      is AlertEnabledUpdateSideEffect.UpdateAlertEnabledErrorEvent -> {
        emitAlertEnabledUpdateError(effect)
      }
    }
  }

  /**
   * Two of these effects start list loads and share `loadJob`. The other six only relay progress
   * and outcomes to `events`.
   */
  private fun handleAlertsListSideEffect(effect: ReduxSideEffect) {
    when (effect) {
      is AlertsListSideEffect.LoadOrRefresh -> loadOrRefresh(effect)
      is AlertsListSideEffect.LoadMore -> loadMore(effect)
      is AlertsListSideEffect.RefreshingEvent -> emitRefreshing(effect)
      is AlertsListSideEffect.RefreshSuccessEvent -> emitRefreshSuccess(effect)
      is AlertsListSideEffect.RefreshErrorEvent -> emitRefreshError(effect)
      is AlertsListSideEffect.LoadingMoreEvent -> emitLoadingMore(effect)
      is AlertsListSideEffect.LoadMoreSuccessEvent -> emitLoadMoreSuccess(effect)
      is AlertsListSideEffect.LoadMoreErrorEvent -> emitLoadMoreError(effect)
    }
  }

  /**
   * Each creation outcome and its in-progress state becomes a separate event. The actual
   * interactor call happens only for `CreateAlert`.
   */
  private fun handleMovementAlertCreationSideEffect(effect: ReduxSideEffect) {
    when (effect) {
      is MovementAlertCreationSideEffect.CreateAlert -> createMovementAlert(effect)
      is MovementAlertCreationSideEffect.CreationSuccessEvent -> emitMovementCreationSuccess(
        effect
      )
      is MovementAlertCreationSideEffect.CreatingEvent -> emitMovementCreating(effect)
      is MovementAlertCreationSideEffect.CreationErrorEvent -> emitMovementCreationError(effect)
    }
  }

  private fun handleMovementAlertUpdateSideEffect(effect: ReduxSideEffect) {
    when (effect) {
      is MovementAlertUpdateSideEffect.UpdateAlert -> updateMovementAlert(effect)
      is MovementAlertUpdateSideEffect.UpdatingEvent -> emitMovementUpdating(effect)
      is MovementAlertUpdateSideEffect.UpdateSuccessEvent -> emitMovementUpdateSuccess(effect)
      is MovementAlertUpdateSideEffect.UpdateErrorEvent -> emitMovementUpdateError(effect)
    }
  }

  private fun handleTargetAlertCreationSideEffect(effect: ReduxSideEffect) {
    when (effect) {
      is TargetAlertCreationSideEffect.CreateAlert -> createTargetAlert(effect)
      is TargetAlertCreationSideEffect.CreationSuccessEvent -> emitTargetCreationSuccess(effect)
      is TargetAlertCreationSideEffect.CreatingEvent -> emitTargetCreating(effect)
      is TargetAlertCreationSideEffect.CreationErrorEvent -> emitTargetCreationError(effect)
    }
  }

  private fun handleTargetAlertUpdateSideEffect(effect: ReduxSideEffect) {
    when (effect) {
      is TargetAlertUpdateSideEffect.UpdateAlert -> updateTargetAlert(effect)
      is TargetAlertUpdateSideEffect.UpdatingEvent -> emitTargetUpdating(effect)
      is TargetAlertUpdateSideEffect.UpdateSuccessEvent -> emitTargetUpdateSuccess(effect)
      is TargetAlertUpdateSideEffect.UpdateErrorEvent -> emitTargetUpdateError(effect)
    }
  }

  /**
   * The collector is given this store itself, so handling of each new list state goes through this
   * store's members. The collection is launched once, from `init`.
   */
  private fun observeLoadData() {
    coroutineScope.launch {
      listLoadInteractor.state.collect(LoadedDataCollector(this@AlertsReduxStore))
    }
  }

  /**
   * Load errors arrive on a flow separate from the data flow, with their own collector. A failure
   * therefore does not depend on the data stream emitting.
   */
  private fun observeLoadErrors() {
    coroutineScope.launch {
      listLoadInteractor.errors.collect(LoadErrorCollector(this@AlertsReduxStore))
    }
  }

  /**
   * The outcome goes back through `dispatch`, so all seven sub-stores see `DeletionSuccess` or
   * `DeletionError`, not just the deletion store. The error action repeats the requested id next
   * to the cause.
   */
  private fun deleteAlert(sideEffect: AlertDeletionSideEffect.DeleteAlert) {
    coroutineScope.launch {
      when (val result = deleteAlertInteractor.deleteAlert(sideEffect.id)) {
        is DeletionResult.Success -> {
          dispatch(AlertDeletionAction.DeletionSuccess)
        }
        is DeletionResult.Error -> {
          dispatch(AlertDeletionAction.DeletionError(sideEffect.id, result.cause))
        }
      }
    }
  }

  /**
   * `emit` is a suspend call, so it is launched here. The handler that called this function
   * returns right away.
   */
  private fun emitDeletingEvent(sideEffect: AlertDeletionSideEffect.DeletingEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.Deleting)
    }
  }

  private fun emitDeletionError(sideEffect: AlertDeletionSideEffect.DeletionErrorEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.DeletionError(sideEffect.id, sideEffect.cause))
    }
  }

  private fun emitDeletionSuccess(sideEffect: AlertDeletionSideEffect.DeletionSuccessEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.DeletionSuccess)
    }
  }

  /**
   * Example: toggling alert "a" on and then off quickly cancels the first coroutine. If the first
   * call is still suspended in the interactor, only the "off" result is dispatched. A toggle for
   * alert "b" leaves "a"'s job untouched.
   */
  private fun updateAlertEnabled(sideEffect: AlertEnabledUpdateSideEffect.UpdateAlertEnabled) {
    pendingJobs[sideEffect.id]?.cancel()

    pendingJobs[sideEffect.id] = coroutineScope.launch {
      // Both branches echo `sideEffect.isEnabled`, the value that was requested, not a value read
      // back from the interactor.
      when (val result = updateAlertEnabledInteractor(sideEffect.id, sideEffect.isEnabled)) {
        is UpdateAlertEnabledResult.Success -> {
          dispatch(AlertEnabledUpdateAction.AlertEnabledUpdateSuccess(sideEffect.id, sideEffect.isEnabled))
        }
        is UpdateAlertEnabledResult.Error -> {
          dispatch(
            AlertEnabledUpdateAction.AlertEnabledUpdateError(sideEffect.id, sideEffect.isEnabled, result.cause)
          )
        }
      }
    }
  }

  /**
   * Relays the failed toggle with the alert id, the requested value and the cause, so collectors
   * can tell which switch failed and what it was set to.
   */
  private fun emitAlertEnabledUpdateError(
    sideEffect: AlertEnabledUpdateSideEffect.UpdateAlertEnabledErrorEvent,
  ) {
    coroutineScope.launch {
      eventChannel.emit(
        AlertsEvent.AlertEnabledUpdateError(sideEffect.id, sideEffect.isEnabled, sideEffect.cause)
      )
    }
  }

  private fun emitAlertEnabledUpdateSuccess(
    sideEffect: AlertEnabledUpdateSideEffect.UpdateAlertEnabledSuccessEvent,
  ) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.AlertEnabledUpdateSuccess(sideEffect.id, sideEffect.isEnabled))
    }
  }

  private fun emitAlertEnabledUpdating(
    sideEffect: AlertEnabledUpdateSideEffect.UpdatingAlertEnabledEvent,
  ) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.AlertEnabledUpdating)
    }
  }

  /**
   * Cancels any running list load first, so a page request cannot run alongside a refresh.
   */
  private fun loadMore(sideEffect: AlertsListSideEffect.LoadMore) {
    loadJob?.cancel()

    loadJob = coroutineScope.launch {
      // This pause is a cancellable suspension point. If another list request arrives before it
      // ends, `cancel()` stops this job and `loadMore()` is never called. Example: `LoadOrRefresh`
      // followed at once by `LoadMore` leaves only `loadMore()` running.
      delay(1)

      listLoadInteractor.loadMore()
    }
  }

  /**
   * Only relays the failure cause. The list slice itself is changed by the reducer, not here.
   */
  private fun emitLoadMoreError(sideEffect: AlertsListSideEffect.LoadMoreErrorEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.LoadMoreError(sideEffect.cause))
    }
  }

  private fun emitLoadMoreSuccess(sideEffect: AlertsListSideEffect.LoadMoreSuccessEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.LoadMoreSuccess)
    }
  }

  /**
   * Same cancel-then-replace pattern as `loadMore`, using the same `loadJob`. A refresh and a
   * load-more therefore never run at the same time.
   */
  private fun loadOrRefresh(sideEffect: AlertsListSideEffect.LoadOrRefresh) {
    loadJob?.cancel()

    loadJob = coroutineScope.launch {
      // Brief pause before triggering the load
      delay(1)

      // Reached only if no newer list request cancelled this job during the pause.
      listLoadInteractor.loadOrRefresh()
    }
  }

  /**
   * Only announces that a page load is in progress.
   */
  private fun emitLoadingMore(sideEffect: AlertsListSideEffect.LoadingMoreEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.LoadingMore)
    }
  }


  /**
   * Carries the cause of a failed refresh to collectors of `events`.
   */
  private fun emitRefreshError(sideEffect: AlertsListSideEffect.RefreshErrorEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.RefreshError(sideEffect.cause))
    }
  }

  private fun emitRefreshSuccess(sideEffect: AlertsListSideEffect.RefreshSuccessEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.RefreshSuccess)
    }
  }

  /**
   * Announces that a refresh started.
   */
  private fun emitRefreshing(sideEffect: AlertsListSideEffect.RefreshingEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.Refreshing)
    }
  }

  /**
   * Success dispatches `CreationSuccess` with the alert the interactor returned. An error
   * dispatches only the cause and never emits a trigger event.
   */
  private fun createMovementAlert(sideEffect: MovementAlertCreationSideEffect.CreateAlert) {
    coroutineScope.launch {
      when (val result = createMovementAlertInteractor.createAlert(sideEffect.alert)) {
        is MovementAlertCreationResult.Success -> {
          // Events caused by this action are emitted from separately launched coroutines. The
          // pause below gives them time to run before the trigger event is emitted.
          dispatch(MovementAlertCreationAction.CreationSuccess(result.alert))

          // Brief pause between the success action and the trigger event
          delay(50)

          // Emitted only when the interactor reports that the new alert fired on creation. It uses
          // the id of the returned alert, not of the requested one.
          if (result.isTriggeredImmediately) {
            eventChannel.emit(AlertsEvent.AlertTriggeredOnUpsert(result.alert.id))
          }
        }

        is MovementAlertCreationResult.Error -> {
          dispatch(MovementAlertCreationAction.CreationError(result.cause))
        }
      }
    }
  }

  /**
   * Announces that creation of a movement alert is in progress.
   */
  private fun emitMovementCreating(sideEffect: MovementAlertCreationSideEffect.CreatingEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.MovementCreating)
    }
  }

  /**
   * Relays why creation of a movement alert failed.
   */
  private fun emitMovementCreationError(sideEffect: MovementAlertCreationSideEffect.CreationErrorEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.MovementCreationError(sideEffect.cause))
    }
  }

  /**
   * Passes on the alert carried by the success effect, so collectors receive the created alert.
   */
  private fun emitMovementCreationSuccess(sideEffect: MovementAlertCreationSideEffect.CreationSuccessEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.MovementCreationSuccess(sideEffect.alert))
    }
  }

  /**
   * Unlike creation, `UpdateSuccess` carries no alert, and the trigger event uses the id from the
   * result.
   */
  private fun updateMovementAlert(sideEffect: MovementAlertUpdateSideEffect.UpdateAlert) {
    coroutineScope.launch {
      when (val result = updateMovementAlertInteractor(sideEffect.alert)) {
        is MovementAlertUpdateResult.Success -> {
          dispatch(MovementAlertUpdateAction.UpdateSuccess)

          // Brief pause between the success action and the trigger event
          delay(50)

          if (result.isTriggeredImmediately) {
            // Runs only after the success action and the pause, and only when the interactor
            // reports that the update triggered the alert.
            eventChannel.emit(AlertsEvent.AlertTriggeredOnUpsert(result.id))
          }
        }

        is MovementAlertUpdateResult.Error -> {
          // The failed update is reported only as an action. No trigger check is made.
          dispatch(MovementAlertUpdateAction.UpdateError(result.cause))
        }
      }
    }
  }

  /**
   * Relays the cause of a failed movement-alert update.
   */
  private fun emitMovementUpdateError(sideEffect: MovementAlertUpdateSideEffect.UpdateErrorEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.MovementUpdateError(sideEffect.cause))
    }
  }

  /**
   * Carries no data. Collectors learn only that the movement update succeeded.
   */
  private fun emitMovementUpdateSuccess(
    sideEffect: MovementAlertUpdateSideEffect.UpdateSuccessEvent,
  ) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.MovementUpdateSuccess)
    }
  }

  /**
   * Announces that a movement alert update is in progress.
   */
  private fun emitMovementUpdating(sideEffect: MovementAlertUpdateSideEffect.UpdatingEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.MovementUpdating)
    }
  }

  /**
   * Same shape as `createMovementAlert`: dispatch the outcome, pause, then emit a trigger event
   * only when the interactor says the new alert fired at once.
   */
  private fun createTargetAlert(sideEffect: TargetAlertCreationSideEffect.CreateAlert) {
    coroutineScope.launch {
      when (val result = createTargetPriceAlertInteractor.createAlert(sideEffect.alert)) {
        is TargetPriceAlertCreationResult.Success -> {
          dispatch(TargetAlertCreationAction.CreationSuccess(result.alert))

          // Brief pause between the success action and the trigger event
          delay(50)

          if (result.isTriggeredImmediately) {
            // The id comes from the alert the interactor returned after creation.
            eventChannel.emit(AlertsEvent.AlertTriggeredOnUpsert(result.alert.id))
          }
        }

        is TargetPriceAlertCreationResult.Error -> {
          // The error path dispatches only the cause, so no alert id reaches the reducers here.
          dispatch(TargetAlertCreationAction.CreationError(result.cause))
        }
      }
    }
  }

  /**
   * Announces that creation of a target-price alert is in progress.
   */
  private fun emitTargetCreating(sideEffect: TargetAlertCreationSideEffect.CreatingEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.TargetCreating)
    }
  }

  /**
   * Relays why creation of a target-price alert failed.
   */
  private fun emitTargetCreationError(sideEffect: TargetAlertCreationSideEffect.CreationErrorEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.TargetCreationError(sideEffect.cause))
    }
  }

  /**
   * Passes on the created target-price alert carried by the success effect.
   */
  private fun emitTargetCreationSuccess(sideEffect: TargetAlertCreationSideEffect.CreationSuccessEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.TargetCreationSuccess(sideEffect.alert))
    }
  }

  /**
   * Mirrors `updateMovementAlert` for target-price alerts, with the same ordering of action, pause
   * and trigger event.
   */
  private fun updateTargetAlert(sideEffect: TargetAlertUpdateSideEffect.UpdateAlert) {
    coroutineScope.launch {
      when (val result = updateTargetPriceAlertInteractor(sideEffect.alert)) {
        is TargetPriceAlertUpdateResult.Success -> {
          dispatch(TargetAlertUpdateAction.UpdateSuccess)

          // Brief pause between the success action and the trigger event
          delay(50)

          if (result.isTriggeredImmediately) {
            // The trigger id comes from the update result, because `UpdateSuccess` carries none.
            eventChannel.emit(AlertsEvent.AlertTriggeredOnUpsert(result.id))
          }
        }

        is TargetPriceAlertUpdateResult.Error -> {
          dispatch(TargetAlertUpdateAction.UpdateError(result.cause))
        }
      }
    }
  }

  /**
   * Relays the cause of a failed target-price update.
   */
  private fun emitTargetUpdateError(sideEffect: TargetAlertUpdateSideEffect.UpdateErrorEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.TargetUpdateError(sideEffect.cause))
    }
  }

  /**
   * Carries no data. Collectors learn only that the target-price update succeeded.
   */
  private fun emitTargetUpdateSuccess(sideEffect: TargetAlertUpdateSideEffect.UpdateSuccessEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.TargetUpdateSuccess)
    }
  }

  /**
   * Announces that a target-price update is in progress.
   */
  private fun emitTargetUpdating(sideEffect: TargetAlertUpdateSideEffect.UpdatingEvent) {
    coroutineScope.launch {
      eventChannel.emit(AlertsEvent.TargetUpdating)
    }
  }

  /**
   * A state of any other type is dropped without change. `update` retries its lambda on
   * contention, so two sub-stores reporting at once each keep their own slice instead of
   * overwriting the other's.
   */
  private fun applyAlertsListState(state: ReduxState) {
    val listState = state as? AlertsListState ?: return

    stateFlow.update {
      it.copy(listState = listState)
    }
  }

  /**
   * Replaces only `deletionState`. The other six slices are carried over by `copy`.
   */
  private fun applyDeletionState(state: ReduxState) {
    val deletionState = state as? DeletionState ?: return

    stateFlow.update {
      it.copy(deletionState = deletionState)
    }
  }

  /**
   * Replaces only `alertEnabledUpdateState`. Each of the `apply*` functions touches exactly one
   * field in the same way.
   */
  private fun applyAlertEnabledUpdateState(state: ReduxState) {
    val alertEnabledUpdateState = state as? AlertEnabledUpdateState ?: return

    stateFlow.update {
      it.copy(alertEnabledUpdateState = alertEnabledUpdateState)
    }
  }

  /**
   * A state that is not a `TargetCreationState` leaves `stateFlow` unchanged.
   */
  private fun applyTargetCreationState(state: ReduxState) {
    val targetCreationState = state as? TargetCreationState ?: return

    stateFlow.update {
      it.copy(targetCreationState = targetCreationState)
    }
  }

  /**
   * Copies the latest target-update slice into the combined state.
   */
  private fun applyTargetUpdateState(state: ReduxState) {
    val targetUpdateState = state as? TargetUpdateState ?: return

    stateFlow.update {
      it.copy(targetUpdateState = targetUpdateState)
    }
  }

  /**
   * Copies the latest movement-creation slice into the combined state.
   */
  private fun applyMovementCreationState(state: ReduxState) {
    val movementCreationState = state as? MovementCreationState ?: return

    stateFlow.update {
      it.copy(movementCreationState = movementCreationState)
    }
  }

  /**
   * Copies the latest movement-update slice into the combined state.
   */
  private fun applyMovementUpdateState(state: ReduxState) {
    val movementUpdateState = state as? MovementUpdateState ?: return

    stateFlow.update {
      it.copy(movementUpdateState = movementUpdateState)
    }
  }

  /**
   * Fans each action out to all seven sub-stores in this fixed order, and each reducer decides
   * whether the action concerns it. This is both the public entry point and the path that
   * interactor results take back in. For example, `DeletionSuccess` also reaches the list store.
   */
  fun dispatch(action: ReduxAction) {
    alertsListStore.dispatch(action)
    alertDeletionStore.dispatch(action)
    alertEnabledUpdateStore.dispatch(action)
    targetAlertCreationStore.dispatch(action)
    targetAlertUpdateStore.dispatch(action)
    movementAlertCreationStore.dispatch(action)
    movementAlertUpdateStore.dispatch(action)
  }

  /**
   * Only dismisses the coin overview tooltip through its interactor. The sub-stores, `loadJob` and
   * `pendingJobs` are not touched here.
   */
  fun release() {
    coinOverviewTooltipInteractor.dismissTooltip()
  }

}
