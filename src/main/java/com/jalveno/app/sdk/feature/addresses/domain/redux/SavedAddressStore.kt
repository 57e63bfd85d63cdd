/*
 * Combines four Redux instances (list, creation, update and deletion) into one
 * SavedAddressesState, exposed as a StateFlow, and publishes one-off SavedAddressEvent values
 * through a SharedFlow. Callers send actions through dispatch, which forwards each action to all
 * four instances. Each instance reports its new state to a listener that replaces only its own
 * slice of the combined state. It reports side effects to a handler that launches the address call
 * in the injected scope and feeds the result back as further actions. Session events reload or
 * reset the list, and any in-flight load is cancelled first.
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
import com.jalveno.app.sdk.api.addresses.entity.SavedAddressEvent
import com.jalveno.app.sdk.api.addresses.entity.SavedAddressesState
import com.jalveno.app.sdk.api.addresses.entity.UpdateState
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
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Creating the store wires every listener and starts collecting session events in the injected
 * scope, so no separate start call is needed.
 */
internal class SavedAddressStore @Inject constructor(
    private val addressOperations: AddressOperationsInteractor,
    private val sessionFeature: SessionFeature,
    private val scope: EnvCoroutineScope,
    private val appEvents: AppEventsFeature
) {

    /**
     * Kept so the list reducer can fall back to the list slice of a fresh state, and to seed all
     * four Redux instances.
     */
    private val initialState = createInitialState()

    /**
     * Mirrors mutableState.value after every listener call; the create and update effects read the
     * current address and list from here.
     */
    private var state = initialState

    /**
     * Holds only the list load, so a new load, or any session change, can cancel the previous one
     * before its result is dispatched.
     */
    private var loadJob: Job? = null

    /**
     * The list reducer receives a supplier of the initial list slice as well as that slice as its
     * starting state.
     */
    private val listRedux = Redux(ListReducer { initialState.listState }, initialState.listState)
    /**
     * At this point state still equals initialState, so these three start from the default slices
     * too.
     */
    private val creationRedux = Redux(CreationReducer(), state.creationState)
    private val updateRedux = Redux(UpdateReducer(), state.updateState)
    private val deletionRedux = Redux(DeletionReducer(), state.deletionState)

    private val mutableState = MutableStateFlow(state)

    val stateFlow: StateFlow<SavedAddressesState> = mutableState

    /**
     * Created with no replay and no buffer: an emit with no collector is dropped, and with
     * collectors it suspends until every collector has received it.
     */
    private val mutableEvents = MutableSharedFlow<SavedAddressEvent>()

    val events: SharedFlow<SavedAddressEvent> = mutableEvents

    /**
     * State and side-effect listeners are set before session observation starts, so actions
     * dispatched from a session event already reach them.
     */
    init {
        listRedux.setStateListener(::onListState)
        creationRedux.setStateListener(::onCreationState)
        updateRedux.setStateListener(::onUpdateState)
        deletionRedux.setStateListener(::onDeletionState)

        listRedux.setSideEffectListener(::onListEffect)
        creationRedux.setSideEffectListener(::onCreationEffect)
        updateRedux.setSideEffectListener(::onUpdateEffect)
        deletionRedux.setSideEffectListener(::onDeletionEffect)

        observeSessionEvents()
    }

    private fun createInitialState() = SavedAddressesState()

    /**
     * Every session state cancels the running load first, so a load started under the previous
     * session cannot dispatch its result over the refreshed or reset list.
     */
    private fun observeSessionEvents() {
        sessionFeature.state
            .onEach { event ->
                when (event) {
                    // A signed-in user gets a fresh list through the Refresh action, whose reducer
                    // decides whether a LoadAddresses side effect follows.
                    SessionEvent.Authorized -> {
                        loadJob?.cancel()

                        listRedux.dispatch(ListAction.Refresh)
                    }

                    // Anonymous and signed-out sessions both return the list slice to its initial
                    // value instead of loading.
                    SessionEvent.AuthorizedAnonym -> {
                        loadJob?.cancel()

                        listRedux.dispatch(ListAction.RestoreInitialState)
                    }

                    SessionEvent.Unauthorized -> {
                        loadJob?.cancel()

                        listRedux.dispatch(ListAction.RestoreInitialState)

                    }
                }
            }
            .launchIn(scope)
    }

    /**
     * Wraps the calls of the list, create and update effects. Cancellation is swallowed without
     * logging. Any other Exception is logged and not rethrown, so one failed call does not end the
     * collecting scope. A Throwable that is not an Exception still propagates.
     */
    private suspend fun handleSideEffectErrors(call: suspend () -> Unit) {
        try {
            call()
        } catch (e: CancellationException) {

        } catch (e: Exception) {
            logDebug(e)
        }
    }

    /**
     * The type check skips states of other types. Copying from the current combined value keeps
     * the creation, update and deletion slices untouched; the other three listeners follow the
     * same pattern for their own slices.
     */
    private fun onListState(newState: ReduxState) {
        if (newState is ListState) {
            state = mutableState.value.copy(listState = newState)

            mutableState.value = state
        }
    }

    private fun onCreationState(newState: ReduxState) {
        if (newState is CreationState) {
            state = mutableState.value.copy(creationState = newState)

            mutableState.value = state
        }
    }

    private fun onUpdateState(newState: ReduxState) {
        if (newState is UpdateState) {
            state = mutableState.value.copy(updateState = newState)

            mutableState.value = state
        }
    }

    private fun onDeletionState(newState: ReduxState) {
        if (newState is DeletionState) {
            state = mutableState.value.copy(deletionState = newState)

            mutableState.value = state
        }
    }

    /**
     * Only LoadAddresses is handled; other list side effects are ignored.
     */
    private fun onListEffect(effect: ReduxSideEffect) {
        when (effect) {
            is ListSideEffect.LoadAddresses -> {
                // Cancelling before launching means that, of two quick refreshes, only the second
                // one's result reaches the reducer.
                loadJob?.cancel()

                loadJob = scope.launch {

                    handleSideEffectErrors {
                        when (val result = addressOperations.getSavedAddresses()) {
                            is AddressesLoadResult.Success -> {

                                listRedux.dispatch(ListAction.LoadSuccess(result.addresses))
                            }

                            is AddressesLoadResult.Error -> {

                                listRedux.dispatch(ListAction.LoadError(result.error))

                                // Checked after LoadError has been reduced. The event fires only
                                // when the list slice still holds an address list, that is, when
                                // the load fails while addresses are already shown. It does not
                                // fire on a first load that leaves addresses null.
                                if (stateFlow.value.listState.addresses != null) {
                                    mutableEvents.emit(SavedAddressEvent.LoadMoreDataError)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only CreateAddress is handled. The address sent is whatever the creation slice holds at the
     * moment the coroutine runs, not at dispatch time.
     */
    private fun onCreationEffect(effect: ReduxSideEffect) {
        when (effect) {
            is CreationSideEffect.CreateAddress -> {
                scope.launch {

                    handleSideEffectErrors {
                        // The current list, possibly null, is passed so the interactor can check
                        // the new address against addresses already saved.
                        val result = addressOperations.createAddress(
                            address = state.creationState.address,
                            localValidation = LocalAddressListValidation.NotPresentInList(
                                state.listState.addresses
                            )
                        )

                        // Each validation failure maps to the matching ValidationState error on
                        // the creation slice. Server and network errors dispatch nothing, so the
                        // creation slice stays as its reducer last left it.
                        when (result) {
                            is AddressUpsertResult.Success -> {
                                // The analytics type is the address currency, or an empty string
                                // when the currency is null.
                                val type = state.creationState.address.currency ?: ""

                                // The flag picks which analytics event is logged: SaveRecent for
                                // an address saved from the recent list, SaveAddress otherwise.
                                if (state.creationState.isSavingFromRecent) {
                                    appEvents.logEvent(AppEvent.MyAddresses.SaveRecent(type))
                                } else {
                                    appEvents.logEvent(AppEvent.MyAddresses.SaveAddress(type))
                                }

                                // Emitted before the reducers run, so a collector gets Created
                                // while the creation and list slices still show the pre-success
                                // state.
                                mutableEvents.emit(SavedAddressEvent.Created)

                                creationRedux.dispatch(CreationAction.CreationSuccess)

                                listRedux.dispatch(ListAction.AddressCreationSuccess(result.address))
                            }

                            is AddressUpsertResult.AddressAlreadySaved -> {
                                creationRedux.dispatch(
                                    CreationAction.ValidationError(
                                        ValidationState.Error.AddressAlreadySaved
                                    )
                                )
                            }

                            is AddressUpsertResult.InvalidAddress -> {
                                creationRedux.dispatch(
                                    CreationAction.ValidationError(
                                        ValidationState.Error.InvalidAddress
                                    )
                                )
                            }

                            is AddressUpsertResult.InvalidExtraId -> {
                                creationRedux.dispatch(
                                    CreationAction.ValidationError(
                                        ValidationState.Error.InvalidExtraId
                                    )
                                )
                            }

                            is AddressUpsertResult.ServerError, is AddressUpsertResult.NetworkError -> {
                                /*do nothing*/
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors the create path without analytics. The address comes from the update slice, and the
     * same list check is run against the current addresses.
     */
    private fun onUpdateEffect(effect: ReduxSideEffect) {
        when (effect) {
            is UpdateSideEffect.UpdateAddress -> {
                scope.launch {

                    handleSideEffectErrors {
                        val result = addressOperations.updateSavedAddress(
                            address = state.updateState.address,
                            localValidation = LocalAddressListValidation.NotPresentInList(
                                state.listState.addresses
                            )
                        )

                        when (result) {
                            is AddressUpsertResult.Success -> {
                                mutableEvents.emit(SavedAddressEvent.Updated)

                                updateRedux.dispatch(UpdateAction.UpdateSuccess)

                                listRedux.dispatch(ListAction.AddressUpdateSuccess(result.address))
                            }

                            is AddressUpsertResult.AddressAlreadySaved -> {
                                updateRedux.dispatch(
                                    UpdateAction.ValidationError(
                                        ValidationState.Error.AddressAlreadySaved
                                    )
                                )
                            }

                            is AddressUpsertResult.InvalidAddress -> {
                                updateRedux.dispatch(
                                    UpdateAction.ValidationError(
                                        ValidationState.Error.InvalidAddress
                                    )
                                )
                            }

                            is AddressUpsertResult.InvalidExtraId -> {
                                updateRedux.dispatch(
                                    UpdateAction.ValidationError(
                                        ValidationState.Error.InvalidExtraId
                                    )
                                )
                            }

                            is AddressUpsertResult.ServerError, is AddressUpsertResult.NetworkError -> {
                                /*do nothing*/
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike create and update, deletion handles its own exceptions so it can report a message to
     * collectors.
     */
    private fun onDeletionEffect(effect: ReduxSideEffect) {
        when (effect) {
            is DeletionSideEffect.DeleteAddress -> {
                scope.launch {

                    // Logged before the delete call, so the analytics event is recorded even if
                    // the deletion then fails.
                    appEvents.logEvent(AppEvent.MyAddresses.SavedRemove(effect.currencyTicker))

                    // The ApiException clause comes before the general one, so API failures carry
                    // safeApiMessage. Any other Exception is reported with safeNetworkMessage.
                    try {
                        addressOperations.deleteAddress(effect.addressId)

                        listRedux.dispatch(ListAction.AddressDeletionSuccess(effect.addressId))

                        mutableEvents.emit(SavedAddressEvent.Deleted)
                    } catch (e: CancellationException) {
                        /*do nothing*/
                    } catch (apiException: ApiException) {
                        logDebug(apiException)

                        mutableEvents.emit(
                            SavedAddressEvent.DeletionError(apiException.safeApiMessage())
                        )
                    } catch (networkException: Exception) {
                        logDebug(networkException)

                        mutableEvents.emit(
                            SavedAddressEvent.DeletionError(networkException.safeNetworkMessage())
                        )
                    }

                    // Reached after success and after every caught exception, so the deletion
                    // slice leaves its in-progress state whatever the outcome.
                    deletionRedux.dispatch(DeletionAction.DeletionFinished)
                }
            }
        }
    }

    /**
     * Every action goes to all four instances in this fixed order; whether an instance changes
     * state depends on its own reducer.
     */
    fun dispatch(action: ReduxAction) {
        listRedux.dispatch(action)
        creationRedux.dispatch(action)
        updateRedux.dispatch(action)
        deletionRedux.dispatch(action)
    }
}
