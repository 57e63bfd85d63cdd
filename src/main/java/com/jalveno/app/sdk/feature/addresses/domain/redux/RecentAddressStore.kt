/*
 * Keeps the state of the recent-addresses screen and runs its loading, creation and deletion work.
 * Three Redux instances each own one slice (list, creation, deletion). State listeners merge every
 * new slice into a single RecentAddressesState that is published through `state`. Side-effect
 * listeners start coroutines on the injected scope that call AddressOperationsInteractor, then
 * dispatch the result back into the matching Redux and emit one-off RecentAddressEvent values
 * through `events`. Session changes reset and reload the list.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux

import com.jalveno.app.base.data.network.response.ApiException
import com.jalveno.app.base.data.network.response.safeApiMessage
import com.jalveno.app.base.data.network.response.safeNetworkMessage
import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.addresses.entity.CreationState
import com.jalveno.app.sdk.api.addresses.entity.DeletionState
import com.jalveno.app.sdk.api.addresses.entity.ListState
import com.jalveno.app.sdk.api.addresses.entity.RecentAddressEvent
import com.jalveno.app.sdk.api.addresses.entity.RecentAddressesState
import com.jalveno.app.sdk.api.addresses.entity.ValidationState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.feature.addresses.domain.AddressOperationsInteractor
import com.jalveno.app.sdk.feature.addresses.domain.AddressUpsertResult
import com.jalveno.app.sdk.feature.addresses.domain.AddressesLoadResult
import com.jalveno.app.sdk.feature.addresses.domain.LocalAddressListValidation
import com.valsarex.system.utils.logDebug
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class RecentAddressStore @Inject constructor(
    private val addressOperations: AddressOperationsInteractor,
    private val session: SessionFeature,
    private val scope: EnvCoroutineScope,
    private val appEvents: AppEventsFeature,
) {
    /**
     * Holds the running list load so that a new load or a session change can cancel it first,
     * which keeps at most one load in flight.
     */
    private var loadJob: Job? = null
    private val initialState = RecentAddressesState()
    /**
     * Mirrors the last published state. The creation side effect reads the address to save from
     * here.
     */
    private var currentState: RecentAddressesState = initialState
    /**
     * The list reducer gets a provider that returns the list slice of the initial state, not the
     * current one.
     */
    private val listRedux = Redux(ListReducer { getListState() }, initialState.listState)
    /**
     * At construction currentState is still initialState, so all three reducers start from the
     * same default slices.
     */
    private val creationRedux = Redux(CreationReducer(), currentState.creationState)
    private val deletionRedux = Redux(DeletionReducer(), currentState.deletionState)

    private val mutableState = MutableStateFlow(currentState)
    val state: StateFlow<RecentAddressesState> = mutableState

    /**
     * This flow has no replay and the default buffer, so an event emitted while nobody collects is
     * lost, and emit suspends until each current collector takes it.
     */
    private val mutableEvents = MutableSharedFlow<RecentAddressEvent>()
    val events: SharedFlow<RecentAddressEvent> = mutableEvents

    /**
     * Listeners are attached before session observation starts, so states and effects produced by
     * the first session event are not missed.
     */
    init {
        listRedux.setStateListener(::applyListState)
        creationRedux.setStateListener(::applyCreationState)
        deletionRedux.setStateListener(::applyDeletionState)
        listRedux.setSideEffectListener(::handleListEffect)
        creationRedux.setSideEffectListener(::handleCreationEffect)
        deletionRedux.setSideEffectListener(::handleDeletionEffect)
        observeSessionEvents()
    }

    private fun getListState(): ListState {
        return initialState.listState
    }

    /**
     * Every session event, including the anonymous one, cancels any running load, resets the list
     * slice and dispatches Refresh. The list is reloaded for each new session state and addresses
     * from an earlier session are dropped.
     */
    private fun observeSessionEvents() {
        session.state
            .onEach { event ->
                when (event) {
                    SessionEvent.Authorized -> {
                        loadJob?.cancel()
                        listRedux.dispatch(ListAction.RestoreInitialState)
                        listRedux.dispatch(ListAction.Refresh)
                    }
                    SessionEvent.Unauthorized,
                    SessionEvent.AuthorizedAnonym -> {
                        loadJob?.cancel()
                        listRedux.dispatch(ListAction.RestoreInitialState)
                        listRedux.dispatch(ListAction.Refresh)
                    }
                }
            }.launchIn(scope)
    }

    /**
     * Wraps side-effect work. Cancellation ends the work without logging. Any other exception is
     * only logged, so a failing call never reaches the scope's handler.
     */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun stdSideEffectErrHandler(call: suspend () -> Unit) {
        try {
            call()
        } catch (e: CancellationException) {
            // cancellation is swallowed silently
        } catch (e: Exception) {
            logDebug(e)
        }
    }

    /**
     * The three apply functions ignore a state of the wrong type. Each copies only its own slice
     * into the published value, so updates from the other reducers are kept.
     */
    private fun applyListState(state: ReduxState) {
        (state as? ListState)?.let {
            mutableState.value = mutableState.value.copy(listState = it).also { newState ->
                currentState = newState
            }
        }
    }

    private fun applyCreationState(state: ReduxState) {
        (state as? CreationState)?.let {
            mutableState.value = mutableState.value.copy(creationState = it).also { newState ->
                currentState = newState
            }
        }
    }

    private fun applyDeletionState(state: ReduxState) {
        (state as? DeletionState)?.let {
            mutableState.value = mutableState.value.copy(deletionState = it).also { newState ->
                currentState = newState
            }
        }
    }

    private fun handleListEffect(effect: ReduxSideEffect) {
        when (effect) {
            is ListSideEffect.LoadAddresses -> {
                // Cancels the previous load before starting a new one. A stale result therefore
                // cannot overwrite a newer one.
                loadJob?.cancel()
                loadJob = scope.launch {
                    stdSideEffectErrHandler {
                        when (val result = addressOperations.getRecentAddresses()) {
                            is AddressesLoadResult.Success -> listRedux.dispatch(
                                ListAction.LoadSuccess(
                                    result.addresses
                                )
                            )
                            is AddressesLoadResult.Error -> {
                                listRedux.dispatch(ListAction.LoadError(result.error))
                                // Checked after LoadError has been dispatched, so it reads the
                                // list as the reducer left it. The event fires only when a list is
                                // still present. A screen with no list at all gets the error
                                // through state alone.
                                if (state.value.listState.addresses != null) {
                                    mutableEvents.emit(RecentAddressEvent.LoadMoreDataError)
                                }
                            }
                        }
                    }
                }
            }

            else -> return
        }
    }

    private fun handleCreationEffect(effect: ReduxSideEffect) {
        when (effect) {
            is CreationSideEffect.CreateAddress -> scope.launch {
                stdSideEffectErrHandler {
                    when (val result = addressOperations.createAddress(
                        address = currentState.creationState.address,
                        localValidation = LocalAddressListValidation.None,
                    )) {
                        is AddressUpsertResult.Success -> {
                            // Created is emitted first, then the creation slice is updated, then
                            // the saved address is handed to the list reducer.
                            mutableEvents.emit(RecentAddressEvent.Created)
                            creationRedux.dispatch(CreationAction.CreationSuccess)
                            listRedux.dispatch(ListAction.AddressCreationSuccess(result.address))
                        }
                        is AddressUpsertResult.AddressAlreadySaved -> {
                            creationRedux.dispatch(CreationAction.ValidationError(ValidationState.Error.AddressAlreadySaved))
                        }
                        is AddressUpsertResult.InvalidAddress -> {
                            creationRedux.dispatch(CreationAction.ValidationError(ValidationState.Error.InvalidAddress))
                        }
                        is AddressUpsertResult.InvalidExtraId -> {
                            creationRedux.dispatch(CreationAction.ValidationError(ValidationState.Error.InvalidExtraId))
                        }
                        is AddressUpsertResult.NetworkError,
                        is AddressUpsertResult.ServerError -> Unit
                    }
                }
            }

            else -> return
        }
    }

    private fun handleDeletionEffect(effect: ReduxSideEffect) {
        when (effect) {
            is DeletionSideEffect.DeleteAddress -> {
                scope.launch {
                    // The analytics event is logged before the delete call, so it is recorded even
                    // when deletion fails.
                    appEvents.logEvent(AppEvent.MyAddresses.RecentRemove(effect.currencyTicker))
                    try {
                        addressOperations.deleteAddress(effect.addressId)
                        // The list is updated only after deleteAddress returns without throwing.
                        // An exception skips both this dispatch and the Deleted event.
                        listRedux.dispatch(ListAction.AddressDeletionSuccess(effect.addressId))
                        mutableEvents.emit(RecentAddressEvent.Deleted)
                    } catch (cancellation: CancellationException) {
                    } catch (apiException: ApiException) {
                        // API failures and other exceptions each emit DeletionError, using the
                        // message from safeApiMessage or safeNetworkMessage.
                        logDebug(apiException)
                        mutableEvents.emit(RecentAddressEvent.DeletionError(apiException.safeApiMessage()))
                    } catch (e: Exception) {
                        logDebug(e)
                        mutableEvents.emit(RecentAddressEvent.DeletionError(e.safeNetworkMessage()))
                    }
                    // Reached after success, after either error, and after a caught cancellation,
                    // so the deletion slice is always told the operation finished.
                    deletionRedux.dispatch(DeletionAction.DeletionFinished)
                }
            }

            else -> return
        }
    }

    /**
     * Every action goes to all three reducers in turn (list, creation, deletion). Each reducer
     * receives the action whether or not it concerns that slice.
     */
    fun dispatch(action: ReduxAction) {
        listRedux.dispatch(action)
        creationRedux.dispatch(action)
        deletionRedux.dispatch(action)
    }
}
