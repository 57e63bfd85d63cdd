/*
 * Runs a Redux-style store for coin news. Actions go to a Redux instance, and state changes are
 * mirrored into a StateFlow. Side effects either start loads on DataLoadInteractor or are
 * re-emitted as one-off NewsCoinEvent values. Load results and errors from the interactor come
 * back in as DataDidLoad and DataLoadError actions, so the reducer alone decides state. All
 * coroutines share one IO scope, and once cancel() is called, later launches into it do nothing.
 */
package com.jalveno.app.sdk.feature.news.coin.domain.redux

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.sdk.api.explore.news.coin.entity.NewsCoinEvent
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsDataState
import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.feature.news.coin.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.news.coin.domain.InitialStateInteractor
import com.valsarex.system.utils.logError
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class NewsCoinReduxStore @Inject constructor(
    dispatchers: Dispatchers,
    initialStateInteractor: InitialStateInteractor,
    private val dataLoadInteractor: DataLoadInteractor,
    private val languagesFeature: LanguagesFeature,
    private val providersFeature: ExploreNewsProvidersFeature,
) {
    /**
     * Uncaught exceptions from coroutines launched in the scope are only logged, so a failing load
     * or emit neither crashes the process nor is rethrown to the caller.
     */
    private val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logError(this@NewsCoinReduxStore, "NewsReduxStore ExceptionHandler got $exception")
        }
    }

    /**
     * The SupervisorJob keeps one failed child, such as a load, from cancelling its siblings, such
     * as the long-running flow collectors.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.ioDispatcher() + exceptionHandler)
    /**
     * Holds the latest load request so that LoadOrRefresh and LoadMore replace each other. Event
     * emits are not tracked here.
     */
    private var sideEffectJob: Job? = null

    private val initialState = initialStateInteractor.initialState
    /**
     * The reducer gets a function reference rather than a value, so it reads the providers'
     * loading flag fresh at each reduction.
     */
    private val redux = Redux(NewsCoinListReducer(providersFeature::isLoading), initialState)

    private val _state = MutableStateFlow(initialState)
    val state: StateFlow<NewsDataState> = _state

    private val _eventFlow = MutableSharedFlow<NewsCoinEvent>()
    val eventFlow: SharedFlow<NewsCoinEvent> = _eventFlow

    /**
     * LoadOrRefresh and LoadMore start data work. Every Event side effect only maps to the
     * matching NewsCoinEvent.
     */
    private val sideEffectHandler = { sideEffect: ReduxSideEffect ->
        when (sideEffect) {
            is NewsCoinListSideEffect.LoadOrRefresh -> handleLoadOrRefresh(sideEffect)
            is NewsCoinListSideEffect.LoadMore -> handleLoadMore(sideEffect)

            is NewsCoinListSideEffect.RefreshingEvent -> handleRefreshing(sideEffect)
            is NewsCoinListSideEffect.RefreshSuccessEvent -> handleRefreshSuccess(sideEffect)
            is NewsCoinListSideEffect.RefreshErrorEvent -> handleRefreshError(sideEffect)
            is NewsCoinListSideEffect.LoadingMoreEvent -> handleLoadingMore(sideEffect)
            is NewsCoinListSideEffect.LoadMoreSuccessEvent -> handleLoadMoreSuccess(sideEffect)
            is NewsCoinListSideEffect.LoadMoreErrorEvent -> handleLoadMoreError(sideEffect)
        }
    }

    /**
     * Listeners are attached before the observers launch, so the first result or language emission
     * already reaches _state and the side-effect handler.
     */
    init {
        redux.setStateListener {
            (it as? NewsDataState)?.also { state ->
                _state.value = state
            }
        }
        redux.setSideEffectListener(sideEffectHandler)

        observeLoadData()
        observeLoadErrors()
        observeLanguageChanges()
    }

    fun cancel() {
        scope.cancel()
    }

    fun dispatch(action: ReduxAction) {
        redux.dispatch(action)
    }

    private fun observeLanguageChanges() {
        languagesFeature.state
            .onEach {
                // While providers are still loading, the list is cleared and a load is requested
                // at once; otherwise it is only cleared.
                if (providersFeature.isLoading) {
                    dispatch(NewsCoinListAction.ClearAndLoad)
                } else {
                    dispatch(NewsCoinListAction.Clear)
                }
            }.launchIn(scope)
    }

    private fun observeLoadData() {
        // Results are dispatched as actions instead of being written to _state directly, so they
        // pass through the reducer like any other change.
        scope.launch {
            dataLoadInteractor.newsData.collect { state ->
                dispatch(NewsCoinListAction.DataDidLoad(state))
            }
        }
    }

    private fun observeLoadErrors() {
        scope.launch {
            dataLoadInteractor.errors.collect { error ->
                dispatch(NewsCoinListAction.DataLoadError(error))
            }
        }
    }

    private fun handleLoadMore(sideEffect: NewsCoinListSideEffect.LoadMore) {
        // Cancelling the previous job means that a LoadOrRefresh followed by a LoadMore within 1
        // ms only runs loadMore. An earlier job that has already entered the interactor stops only
        // at its next suspension point.
        sideEffectJob?.cancel()
        sideEffectJob = scope.launch {
            // short pause so a newer request can cancel this one first
            delay(1L)
            dataLoadInteractor.loadMore()
        }
    }

    private fun handleLoadMoreError(event: NewsCoinListSideEffect.LoadMoreErrorEvent) {
        // A MutableSharedFlow without replay suspends emit until subscribers take the value, and
        // drops it when there are none. Launching keeps dispatch from blocking on that.
        scope.launch {
            _eventFlow.emit(NewsCoinEvent.LoadMoreError(event.error))
        }
    }

    private fun handleLoadMoreSuccess(sideEffect: NewsCoinListSideEffect.LoadMoreSuccessEvent) {
        scope.launch {
            _eventFlow.emit(NewsCoinEvent.LoadMoreSuccess)
        }
    }

    private fun handleLoadOrRefresh(sideEffect: NewsCoinListSideEffect.LoadOrRefresh) {
        sideEffectJob?.cancel()
        // Shares sideEffectJob with handleLoadMore, so either kind of request cancels a pending
        // one of the other kind.
        sideEffectJob = scope.launch {
            // short pause so a newer request can cancel this one first
            delay(1L)
            dataLoadInteractor.loadOrRefresh()
        }
    }

    private fun handleLoadingMore(sideEffect: NewsCoinListSideEffect.LoadingMoreEvent) {
        scope.launch {
            _eventFlow.emit(NewsCoinEvent.LoadingMore)
        }
    }

    private fun handleRefreshError(event: NewsCoinListSideEffect.RefreshErrorEvent) {
        scope.launch {
            _eventFlow.emit(NewsCoinEvent.RefreshError(event.error))
        }
    }

    private fun handleRefreshSuccess(sideEffect: NewsCoinListSideEffect.RefreshSuccessEvent) {
        scope.launch {
            _eventFlow.emit(NewsCoinEvent.RefreshSuccess)
        }
    }

    private fun handleRefreshing(sideEffect: NewsCoinListSideEffect.RefreshingEvent) {
        scope.launch {
            _eventFlow.emit(NewsCoinEvent.Refreshing)
        }
    }
}
