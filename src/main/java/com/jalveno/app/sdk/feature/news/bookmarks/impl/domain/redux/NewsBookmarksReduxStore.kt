/*
 * Coordinates two Redux stores for news bookmarks: one holds the paged bookmark list, the other
 * the bookmarked ids. It exposes their state and one-shot events as flows. Every action passed to
 * dispatch goes to both stores. Their state listeners copy each new state into a MutableStateFlow.
 * Their side-effect listeners either start coroutines that call the interactors and dispatch the
 * result back as a new action, or emit an event on one shared stream. Session changes start
 * loading on authorization, and cancel work and reset state otherwise.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.redux

import com.jalveno.app.base.domain.extentions.mapSharedFlow
import com.jalveno.app.base.domain.extentions.mapStateFlow
import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.api.reduxscope.toCoroutineScope
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarkIdsState
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarksEvent
import com.jalveno.app.sdk.feature.news.bookmarks.api.entity.NewsBookmarksListState
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.IdsInteractor
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.IdsLoadResult
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.IdsMutationResult
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.InitialStateInteractor
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.ListLoadInteractor
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.ListLoadResult
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.entity.NewsBookmarksIdsFullState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Built with injected interactors; all setup, listener wiring and the session subscription happen
 * in init, so the store is live as soon as it is constructed.
 */
internal class NewsBookmarksReduxStore @Inject constructor(
    initialStateInteractor: InitialStateInteractor,
    reduxCoroutineScope: ReduxCoroutineScope,
    private val listLoadInteractor: ListLoadInteractor,
    private val idsInteractor: IdsInteractor,
    private val sessionFeature: SessionFeature,
) {
    /**
     * Every coroutine the store starts runs here, including the long-lived collectors started in
     * init.
     */
    private val scope: CoroutineScope

    /**
     * Initial list and ids states are read once at construction and also seed the state flows, so
     * the flows hold a value before any action is dispatched.
     */
    private val listState: NewsBookmarksListState
    private val idsFullState: NewsBookmarksIdsFullState
    private val listRedux: Redux<NewsBookmarksListState>
    private val idsRedux: Redux<NewsBookmarksIdsFullState>

    /**
     * Written only by reduceListState; exposedListState is the same object typed as read-only.
     */
    private val listStateFlow: MutableStateFlow<NewsBookmarksListState>
    private val exposedListState: StateFlow<NewsBookmarksListState>

    private val idsStateFlow: MutableStateFlow<NewsBookmarksIdsFullState>
    /**
     * Projection of the full ids state that exposes only its idsState part to callers.
     */
    private val exposedIdsState: StateFlow<NewsBookmarkIdsState>

    /**
     * Created with default settings, so there is no replay: an event emitted while nothing is
     * collecting is lost rather than queued.
     */
    private val listEvents: MutableSharedFlow<NewsBookmarksEvent>
    private val exposedListEvents: SharedFlow<NewsBookmarksEvent>

    /**
     * Subset of listEvents holding only IdsList events, built in init through filteredEvents.
     */
    private val idsEvents: SharedFlow<NewsBookmarksEvent.IdsList>

    /**
     * One slot per store, so starting a new list or ids load cancels the previous one and at most
     * one load of each kind is running.
     */
    private var listLoadJob: Job? = null
    private var idsLoadJob: Job? = null

    private val listEffectHandler: (ReduxSideEffect) -> Unit
    private val idsEffectHandler: (ReduxSideEffect) -> Unit

    /**
     * Keyed by news id; a new add or delete for an id cancels the job still pending for that id.
     * Entries are only cleared on a session reset.
     */
    private val pendingJobs = mutableMapOf<Long, Job>()

    init {
        scope = reduxCoroutineScope.toCoroutineScope()

        listState = initialStateInteractor.getInitialListState()
        idsFullState = initialStateInteractor.getInitialIdsState()

        listRedux = Redux(NewsListReducer(), listState, scope)
        // The ids reducer also gets a lambda that returns the initial ids state captured above.
        idsRedux = Redux(IdsReducer { idsFullState }, idsFullState, scope)

        listStateFlow = MutableStateFlow(listState)
        exposedListState = listStateFlow

        idsStateFlow = MutableStateFlow(idsFullState)
        // The projection runs in scope; mapStateFlow comes from the app's base extensions.
        exposedIdsState = idsStateFlow.mapStateFlow(scope) { it.idsState }

        listEvents = MutableSharedFlow()
        exposedListEvents = listEvents

        // Intermediate stream so that idsEvents can be derived with mapSharedFlow from events
        // already narrowed to IdsList.
        val filteredEvents = MutableSharedFlow<NewsBookmarksEvent>()

        // Forwards only ids-list events to the ids event stream
        scope.launch {
            // This collector is launched once and lives as long as scope, re-emitting matching
            // events in the order they arrive.
            exposedListEvents.collect {
                if (it is NewsBookmarksEvent.IdsList) {
                    filteredEvents.emit(it)
                }
            }
        }

        // The cast cannot fail, because filteredEvents only ever receives IdsList values from the
        // collector above.
        idsEvents = filteredEvents.mapSharedFlow(scope) {
            it as NewsBookmarksEvent.IdsList
        }

        listEffectHandler = { handleListEffect(it) }
        idsEffectHandler = { handleIdsEffect(it) }

        // Listeners are set before observeSessionEvents runs, so states and effects caused by the
        // first session event are not missed.
        listRedux.setStateListener { reduceListState(it) }
        idsRedux.setStateListener { reduceIdsState(it) }

        listRedux.setSideEffectListener(listEffectHandler)
        idsRedux.setSideEffectListener(idsEffectHandler)

        observeSessionEvents()
    }

    /**
     * Authorized queues an ids load or refresh and then a list load or refresh. Unauthorized and
     * AuthorizedAnonym clear bookmarks for the signed-out user.
     */
    private fun observeSessionEvents() {
        scope.launch {
            sessionFeature.state.collect { event ->
                when (event) {
                    SessionEvent.Authorized -> {
                        dispatch(IdsAction.LoadOrRefresh)
                        dispatch(ListAction.LoadOrRefresh)
                    }

                    SessionEvent.Unauthorized,
                    SessionEvent.AuthorizedAnonym,
                    -> {
                        // Cancelling before the reset stops a late load or mutation result from
                        // dispatching into the freshly reset state.
                        listLoadJob?.cancel()
                        idsLoadJob?.cancel()
                        pendingJobs.values.forEach { it.cancel() }
                        pendingJobs.clear()

                        // Reset actions go through dispatch like any other, so both stores see
                        // both actions.
                        dispatch(IdsAction.RestoreInitialState)
                        dispatch(ListAction.SetEmptyState)
                    }
                }
            }
        }
    }

    /**
     * Runs the add for one news item. It cancels an earlier pending job for the same id, calls
     * addId, and turns the result into AdditionSuccess or AdditionError for the reducers.
     */
    private fun processIdsAddSideEffect(effect: IdsSideEffect.Add) {
        pendingJobs[effect.news.id]?.cancel()
        pendingJobs[effect.news.id] = scope.launch {
            // The short suspension lets a cancel issued right after launch, such as a quick second
            // tap on the same id, stop the job before the interactor is called.
            delay(1)
            val result = idsInteractor.addId(effect.news.id)
            when (result) {
                is IdsMutationResult.Success -> {
                    dispatch(IdsAction.AdditionSuccess(effect.news))
                }

                is IdsMutationResult.Error -> {
                    dispatch(IdsAction.AdditionError(effect.news.id, result.error))
                }
            }
        }
    }

    /**
     * Adds the item to the list state optimistically, before the server call resolves, and then
     * notifies listeners that adding started.
     */
    private fun processAddingEvent(effect: IdsSideEffect.AddingEvent) {
        scope.launch {
            dispatch(ListAction.Add(effect.news))
            listEvents.emit(NewsBookmarksEvent.IdsList.Adding(effect.news.id))
        }
    }

    /**
     * Undoes the optimistic list insert from processAddingEvent by deleting the id, then reports
     * the error with its cause.
     */
    private fun processAdditionError(effect: IdsSideEffect.AdditionError) {
        scope.launch {
            dispatch(ListAction.Delete(effect.id))
            listEvents.emit(NewsBookmarksEvent.IdsList.AdditionError(effect.id, effect.error))
        }
    }

    /**
     * Only emits an event; the list already contains the item from the optimistic insert.
     */
    private fun processAdditionSuccess(effect: IdsSideEffect.AdditionSuccess) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.IdsList.AdditionSuccess(effect.id))
        }
    }

    /**
     * Mirrors the add path. The same pendingJobs entry is shared per id, so a delete cancels a
     * pending add for that id and the reverse.
     */
    private fun processIdsDeleteSideEffect(effect: IdsSideEffect.Delete) {
        pendingJobs[effect.id]?.cancel()
        pendingJobs[effect.id] = scope.launch {
            delay(1)
            val result = idsInteractor.deleteId(effect.id)
            when (result) {
                is IdsMutationResult.Success -> {
                    dispatch(IdsAction.DeletionSuccess(effect.id))
                }

                is IdsMutationResult.Error -> {
                    dispatch(IdsAction.DeletionError(effect.id, result.error))
                }
            }
        }
    }

    /**
     * Unlike adding, this path does not dispatch a list action; it only emits the event.
     */
    private fun processDeletingEvent(effect: IdsSideEffect.DeletingEvent) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.IdsList.DeletingEvent(effect.id))
        }
    }

    private fun processDeletionError(effect: IdsSideEffect.DeletionError) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.IdsList.DeletionError(effect.id, effect.error))
        }
    }

    private fun processDeletionSuccess(effect: IdsSideEffect.DeletionSuccess) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.IdsList.DeletionSuccess(effect.id))
        }
    }

    /**
     * Loads the full id set and dispatches DataDidLoad or DataLoadError. A repeated Load effect
     * replaces the running job, so only the newest load result is dispatched.
     */
    private fun processIdsLoadSideEffect(effect: IdsSideEffect.Load) {
        idsLoadJob?.cancel()
        idsLoadJob = scope.launch {
            delay(1)
            val result = idsInteractor.loadIds()
            when (result) {
                is IdsLoadResult.Success -> {
                    dispatch(IdsAction.DataDidLoad(result.ids))
                }

                is IdsLoadResult.Error -> {
                    dispatch(IdsAction.DataLoadError(result.error))
                }
            }
        }
    }

    /**
     * This handler and the ones below only translate an ids side effect into the matching IdsList
     * event on the shared stream.
     */
    private fun processIdsLoadErrorEvent(effect: IdsSideEffect.LoadErrorEvent) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.IdsList.LoadError(effect.error))
        }
    }

    private fun processIdsLoadSuccessEvent(effect: IdsSideEffect.LoadSuccessEvent) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.IdsList.LoadSuccess)
        }
    }

    private fun processIdsLoadingEvent(effect: IdsSideEffect.LoadingEvent) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.IdsList.Loading)
        }
    }

    private fun processIdsRefreshErrorEvent(effect: IdsSideEffect.RefreshErrorEvent) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.IdsList.RefreshError(effect.error))
        }
    }

    private fun processIdsRefreshSuccessEvent(effect: IdsSideEffect.RefreshSuccessEvent) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.IdsList.RefreshSuccess)
        }
    }

    private fun processIdsRefreshingEvent(effect: IdsSideEffect.RefreshingEvent) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.IdsList.Refreshing)
        }
    }

    /**
     * Shares listLoadJob with processListLoadMore, so a first-page load and a next-page load never
     * run at the same time; whichever starts later cancels the other.
     */
    private fun processListLoadFirstPage(effect: ListSideEffect.LoadFirstPage) {
        listLoadJob?.cancel()
        listLoadJob = scope.launch {
            delay(1)
            val result = listLoadInteractor.loadFirstPage()
            when (result) {
                is ListLoadResult.Success -> {
                    dispatch(ListAction.DataDidLoad(result.items))
                }

                is ListLoadResult.Error -> {
                    dispatch(ListAction.DataLoadError(result.error))
                }
            }
        }
    }

    /**
     * Uses the page number carried by the effect. The result is dispatched as DataDidLoad, the
     * same action as a first-page load.
     */
    private fun processListLoadMore(effect: ListSideEffect.LoadMore) {
        listLoadJob?.cancel()
        listLoadJob = scope.launch {
            delay(1)
            val result = listLoadInteractor.loadNextPage(effect.page)
            when (result) {
                is ListLoadResult.Success -> {
                    dispatch(ListAction.DataDidLoad(result.items))
                }

                is ListLoadResult.Error -> {
                    dispatch(ListAction.DataLoadError(result.error))
                }
            }
        }
    }

    /**
     * This handler and the ones below map list side effects to List events with no state change.
     */
    private fun processListLoadMoreErrorEvent(effect: ListSideEffect.LoadMoreErrorEvent) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.List.LoadMoreError(effect.error))
        }
    }

    private fun processListLoadMoreSuccessEvent(effect: ListSideEffect.LoadMoreSuccessEvent) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.List.LoadMoreSuccess)
        }
    }

    private fun processListLoadingMoreEvent(effect: ListSideEffect.LoadingMoreEvent) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.List.LoadingMore)
        }
    }

    private fun processListRefreshErrorEvent(effect: ListSideEffect.RefreshErrorEvent) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.List.RefreshError(effect.error))
        }
    }

    private fun processListRefreshSuccessEvent(effect: ListSideEffect.RefreshSuccessEvent) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.List.RefreshSuccess)
        }
    }

    private fun processListRefreshingEvent(effect: ListSideEffect.RefreshingEvent) {
        scope.launch {
            listEvents.emit(NewsBookmarksEvent.List.Refreshing)
        }
    }

    /**
     * Sends the action to the list store first, then the ids store. Callers use the same entry
     * point for actions of either kind.
     */
    fun dispatch(action: ReduxAction) {
        listRedux.dispatch(action)
        idsRedux.dispatch(action)
    }

    /**
     * Both event flows have no replay, so a subscriber only gets events emitted after it starts
     * collecting.
     */
    fun getListEvents(): SharedFlow<NewsBookmarksEvent> = exposedListEvents
    fun getIdsEvents(): SharedFlow<NewsBookmarksEvent.IdsList> = idsEvents

    fun getIdsState(): StateFlow<NewsBookmarkIdsState> = exposedIdsState
    fun getListState(): StateFlow<NewsBookmarksListState> = exposedListState

    /**
     * States of any other type are ignored, so this listener only writes a NewsBookmarksListState
     * into the list flow.
     */
    private fun reduceListState(state: ReduxState) {
        if (state is NewsBookmarksListState) {
            listStateFlow.value = state
        }
    }

    private fun reduceIdsState(state: ReduxState) {
        if (state is NewsBookmarksIdsFullState) {
            idsStateFlow.value = state
        }
    }

    /**
     * A when statement with no else branch: side effects not listed here are ignored.
     */
    private fun handleListEffect(effect: ReduxSideEffect) {
        when (effect) {
            is ListSideEffect.LoadFirstPage -> processListLoadFirstPage(effect)
            is ListSideEffect.LoadMore -> processListLoadMore(effect)
            is ListSideEffect.RefreshingEvent -> processListRefreshingEvent(effect)
            is ListSideEffect.RefreshSuccessEvent -> processListRefreshSuccessEvent(effect)
            is ListSideEffect.RefreshErrorEvent -> processListRefreshErrorEvent(effect)
            is ListSideEffect.LoadingMoreEvent -> processListLoadingMoreEvent(effect)
            is ListSideEffect.LoadMoreSuccessEvent -> processListLoadMoreSuccessEvent(effect)
            is ListSideEffect.LoadMoreErrorEvent -> processListLoadMoreErrorEvent(effect)
        }
    }

    /**
     * Routes each ids side effect to its handler. The first three start interactor calls; the rest
     * only emit events, except AddingEvent and AdditionError, which also dispatch list actions.
     */
    private fun handleIdsEffect(effect: ReduxSideEffect) {
        when (effect) {
            is IdsSideEffect.Load -> processIdsLoadSideEffect(effect)
            is IdsSideEffect.Add -> processIdsAddSideEffect(effect)
            is IdsSideEffect.Delete -> processIdsDeleteSideEffect(effect)

            is IdsSideEffect.LoadingEvent -> processIdsLoadingEvent(effect)
            is IdsSideEffect.LoadSuccessEvent -> processIdsLoadSuccessEvent(effect)
            is IdsSideEffect.LoadErrorEvent -> processIdsLoadErrorEvent(effect)

            is IdsSideEffect.RefreshingEvent -> processIdsRefreshingEvent(effect)
            is IdsSideEffect.RefreshSuccessEvent -> processIdsRefreshSuccessEvent(effect)
            is IdsSideEffect.RefreshErrorEvent -> processIdsRefreshErrorEvent(effect)

            is IdsSideEffect.AddingEvent -> processAddingEvent(effect)
            is IdsSideEffect.AdditionSuccess -> processAdditionSuccess(effect)
            is IdsSideEffect.AdditionError -> processAdditionError(effect)

            is IdsSideEffect.DeletingEvent -> processDeletingEvent(effect)
            is IdsSideEffect.DeletionSuccess -> processDeletionSuccess(effect)
            is IdsSideEffect.DeletionError -> processDeletionError(effect)
        }
    }
}
