/*
 * Keeps the news screen's combined state by running two Redux stores, one for the news list and
 * one for the filters, and merging each store's state into a single StateFlow of NewsState.
 * Actions enter through dispatch, which hands every action to both stores. Their side effects come
 * back to handler methods that start loads through DataLoadInteractor, save provider settings,
 * re-dispatch actions or emit one-shot NewsEvent values. Loaded data and load errors come back
 * from the interactor as DataDidLoad and DataLoadError actions. Session and language changes
 * rebuild the filter with a providers config and dispatch a forced Set, all inside one coroutine
 * scope.
 */
package com.jalveno.app.sdk.feature.news.main.domain.redux

import com.jalveno.app.base.domain.redux.Redux
import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.explore.news.main.entity.NewProviderPolicy
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsDataState
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsEvent
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsEvent.LoadMoreError
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsEvent.LoadMoreSuccess
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsEvent.LoadingMore
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsEvent.NewFiltersApplied
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsEvent.RefreshError
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsEvent.RefreshSuccess
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsEvent.Refreshing
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsFilter
import com.jalveno.app.sdk.api.explore.news.main.entity.NewsState
import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope
import com.jalveno.app.sdk.api.reduxscope.toCoroutineScope
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.feature.news.main.domain.DataLoadInteractor
import com.jalveno.app.sdk.feature.news.main.domain.InitialStateInteractor
import com.jalveno.app.sdk.feature.news.main.domain.ProvidersConfigInteractor
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsFiltersAction.Set
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsFiltersSideEffect.NewFiltersAppliedEvent
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsFiltersSideEffect.ReloadNews
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsFiltersSideEffect.SaveProvidersFilter
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsListAction.Clear
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsListAction.DataDidLoad
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsListAction.DataLoadError
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsListSideEffect.LoadMore
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsListSideEffect.LoadMoreErrorEvent
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsListSideEffect.LoadMoreSuccessEvent
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsListSideEffect.LoadOrRefresh
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsListSideEffect.LoadingMoreEvent
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsListSideEffect.RefreshErrorEvent
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsListSideEffect.RefreshSuccessEvent
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsListSideEffect.RefreshingEvent
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsListSideEffect.ReloadWithFilters
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The init block starts all observers, so creating an instance begins collecting the load, error,
 * session and language streams at once.
 */
internal class NewsReduxStore @Inject constructor(
    initialStateInteractor: InitialStateInteractor,
    reduxCoroutineScope: ReduxCoroutineScope,
    private val dataLoadInteractor: DataLoadInteractor,
    private val providersConfigInteractor: ProvidersConfigInteractor,
    private val exploreNewsProvidersFeature: ExploreNewsProvidersFeature,
    private val sessionFeature: SessionFeature,
    private val authLoginFeature: AuthLoginFeature,
    private val languagesFeature: LanguagesFeature,
) {
    /**
     * Every coroutine here runs in this one scope: load jobs, event emits and stream collectors.
     */
    private val coroutineScope = reduxCoroutineScope.toCoroutineScope()

    /**
     * Holds the one pending load. Each load handler cancels it before launching a new one, so at
     * most one load started by this store is in flight.
     */
    private var loadJob: Job? = null

    /**
     * Seeds both stores and the combined stateFlow, so all three start from the same values.
     */
    private val initialState = initialStateInteractor.initialState

    /**
     * The reducer gets a function reference rather than a value, so it reads the providers flag
     * from the feature each time it calls it.
     */
    private val newsListRedux = Redux(
        reducer = NewsListReducer(this::isProvidersEnabled),
        initialState = initialState.content,
        reduxScope = coroutineScope
    )

    private val newsFiltersRedux = Redux(
        reducer = NewsFiltersReducer(),
        initialState = initialState.filter,
        reduxScope = coroutineScope
    )

    /**
     * This is the initial filter. It stays the base for the providers-config fallbacks and for the
     * anonymous and unauthorized session cases below, even after the state's filter has changed.
     */
    val filter: NewsFilter = initialStateInteractor.filter
    /**
     * Read once at construction. Later changes in the interactor do not show up here.
     */
    val providerPolicy: NewProviderPolicy = providersConfigInteractor.getProviderPolicy()

    /**
     * Only applyNewsData and applyFilter write this, and each replaces just its own part through
     * copy.
     */
    private val stateFlow: MutableStateFlow<NewsState> = MutableStateFlow(initialState)
    val state: StateFlow<NewsState> = stateFlow

    /**
     * With no replay or buffer, emit suspends until current subscribers take the event. An event
     * emitted while nobody collects is dropped.
     */
    private val eventFlow = MutableSharedFlow<NewsEvent>()
    val events: SharedFlow<NewsEvent> = eventFlow

    init {
        // State listeners are attached before the observers below launch, so actions dispatched
        // from the streams already update stateFlow.
        newsListRedux.setStateListener(::applyNewsData)
        newsFiltersRedux.setStateListener(::applyFilter)

        newsListRedux.setSideEffectListener(this::handleListEffect)
        newsFiltersRedux.setSideEffectListener(this::handleFilterEffect)

        observeLoadData()
        observeLoadErrors()

        observeSessionEvents()
        observeLanguageChanges()
    }

    /**
     * Each action goes to both stores, the filter store first. Nothing here checks which store an
     * action is meant for.
     */
    fun dispatch(action: ReduxAction) {
        newsFiltersRedux.dispatch(action)
        newsListRedux.dispatch(action)
    }

    /**
     * Providers count as enabled whenever the providers feature reports isLoading.
     */
    private fun isProvidersEnabled() = exploreNewsProvidersFeature.isLoading

    /**
     * Load requests start coroutine work, and the Event effects become NewsEvent emissions. Any
     * other effect is ignored.
     */
    private fun handleListEffect(sideEffect: ReduxSideEffect) = when (sideEffect) {
        is LoadOrRefresh -> onLoadOrRefresh(sideEffect)
        is ReloadWithFilters -> onReloadWithFilters(sideEffect)

        is LoadMore -> onLoadMore(sideEffect)

        is RefreshingEvent -> onRefreshing(sideEffect)
        is RefreshSuccessEvent -> onRefreshSuccess(sideEffect)
        is RefreshErrorEvent -> onRefreshError(sideEffect)

        is LoadingMoreEvent -> onLoadingMore(sideEffect)
        is LoadMoreSuccessEvent -> onLoadMoreSuccess(sideEffect)
        is LoadMoreErrorEvent -> onLoadMoreError(sideEffect)
        else -> {}
    }

    /**
     * ReloadNews re-enters dispatch, so it runs back through both stores. Unknown effects are
     * ignored.
     */
    private fun handleFilterEffect(sideEffect: ReduxSideEffect) = when (sideEffect) {
        is SaveProvidersFilter -> onSaveProvidersFilter(sideEffect)
        is ReloadNews -> onReloadNews(sideEffect)
        is NewFiltersAppliedEvent -> onNewFiltersApplied(sideEffect)
        else -> {}
    }

    /**
     * Takes its filters from the effect itself rather than from stateFlow, unlike onLoadOrRefresh
     * and onLoadMore.
     */
    private fun onReloadWithFilters(sideEffect: ReloadWithFilters) {
        loadJob?.cancel()
        loadJob = coroutineScope.launch {
            // Short delay before starting the load
            delay(1)
            val filter = sideEffect.filters
            dataLoadInteractor.loadOrRefresh(filter)
        }
    }

    private fun onLoadOrRefresh(sideEffect: LoadOrRefresh) {
        loadJob?.cancel()
        loadJob = coroutineScope.launch {
            // Short delay before starting the load
             delay(1)
            // The filter is read after the delay, so it includes any filter change applied during
            // the wait.
            val filter = stateFlow.value.filter
            dataLoadInteractor.loadOrRefresh(filter)
        }
    }

    private fun onSaveProvidersFilter(sideEffect: SaveProvidersFilter) {
        // Saves the providers config carried by the effect as the user config.
        providersConfigInteractor.saveUserConfig(sideEffect.providersConfig)
    }

    private fun onReloadNews(sideEffect: ReloadNews) {
        // Turns a filter effect into a list action. Because it goes through dispatch, the filter
        // store receives it too.
        dispatch(NewsListAction.ReloadWithFilters(sideEffect.filters))
    }

    private fun onNewFiltersApplied(sideEffect: NewFiltersAppliedEvent) {
        // emit can suspend, so it runs in its own coroutine and the handler returns at once.
        coroutineScope.launch {
            eventFlow.emit(NewFiltersApplied)
        }
    }

    /**
     * Shares loadJob with the refresh paths. Starting a load-more cancels a pending refresh, and a
     * refresh cancels a pending load-more.
     */
    private fun onLoadMore(sideEffect: LoadMore) {
        loadJob?.cancel()
        loadJob = coroutineScope.launch {
            // Short delay before starting the load
            delay(1)
            // Reads the filter late, as onLoadOrRefresh does.
            val filter = stateFlow.value.filter
            dataLoadInteractor.loadMore(filter)
        }
    }


    /**
     * This handler and the five after it each map one side effect onto one NewsEvent, emitted in
     * its own coroutine.
     */
    private fun onRefreshing(sideEffect: RefreshingEvent) {
        coroutineScope.launch {
            eventFlow.emit(Refreshing)
        }
    }

    private fun onRefreshSuccess(sideEffect: RefreshSuccessEvent) {
        coroutineScope.launch {
            eventFlow.emit(RefreshSuccess)
        }
    }

    private fun onRefreshError(sideEffect: RefreshErrorEvent) {
        coroutineScope.launch {
            // The cause from the side effect is passed on inside the event.
            eventFlow.emit(RefreshError(sideEffect.cause))
        }
    }

    private fun onLoadingMore(sideEffect: LoadingMoreEvent) {
        coroutineScope.launch {
            eventFlow.emit(LoadingMore)
        }
    }

    private fun onLoadMoreSuccess(sideEffect: LoadMoreSuccessEvent) {
        coroutineScope.launch {
            eventFlow.emit(LoadMoreSuccess)
        }
    }

    private fun onLoadMoreError(sideEffect: LoadMoreErrorEvent) {
        coroutineScope.launch {
            eventFlow.emit(LoadMoreError(sideEffect.cause))
        }
    }

    /**
     * Each item the interactor emits becomes a DataDidLoad action. Collection lasts while newsData
     * keeps emitting and the scope is active.
     */
    private fun observeLoadData() {
        coroutineScope.launch {
            dataLoadInteractor.newsData.collect {
                dispatch(DataDidLoad(it))
            }
        }
    }

    private fun observeLoadErrors() {
        coroutineScope.launch {
            // Errors reach the stores as actions rather than being handled here.
            dataLoadInteractor.errors.collect {
                dispatch(DataLoadError(it))
            }
        }
    }

    private fun observeSessionEvents() {
        coroutineScope.launch {
            sessionFeature.state.collect { event ->
                when (event) {
                    SessionEvent.Authorized -> {
                        // On an authorized session with no saved user config, the anonymous config
                        // becomes the user config, or the initial filter's config if there is
                        // none. The initial filter's config is then stored as the anonymous
                        // config. Example: with anonymous config A saved and no user config, the
                        // user config becomes A and the anonymous config becomes the initial
                        // filter's config.
                        if (!providersConfigInteractor.hasUserConfig()) {
                            // Here filter is still the class property, because the local val
                            // declared below is not yet in scope.
                            providersConfigInteractor.saveUserConfig(providersConfigInteractor.getAnonymousConfig()
                                ?: filter.providersConfig)
                            providersConfigInteractor.saveAnonymousConfig(filter.providersConfig)
                        }
                        // This branch starts from the current state's filter, so copy keeps every
                        // other filter field as it is now.
                        val filter = this@NewsReduxStore.stateFlow.value.filter
                        dispatch(
                            Set(
                                filters = filter.copy(
                                    providersConfig = providersConfigInteractor.getUserConfig()
                                        ?: filter.providersConfig
                                ),
                                forceRefresh = true
                            )
                        )
                    }
                    // These cases start from the initial filter property, so the other filter
                    // fields return to their initial values. The providers config still comes from
                    // the saved user config when one exists.
                    SessionEvent.AuthorizedAnonym,
                    SessionEvent.Unauthorized -> {
                        dispatch(
                            Set(
                                filters = filter.copy(
                                    providersConfig = providersConfigInteractor.getUserConfig()
                                        ?: filter.providersConfig
                                ),
                                forceRefresh = true
                            )
                        )
                    }
                }
            }
        }
    }

    private fun onLanguageChanged() {
        // This is the same flag the list reducer reads through isProvidersEnabled. When it is
        // false, the list is cleared instead of reloaded.
        if (exploreNewsProvidersFeature.isLoading) {
            val filter = this@NewsReduxStore.stateFlow.value.filter

            // Picks the saved config for the login state. Loading, Unauthorized and
            // AuthorizedAnonym use the anonymous config, and only Authorized uses the user config.
            // A null result keeps the current providers config.
            val providersConfig = when (authLoginFeature.state.value) {
                LoginState.Loading,
                LoginState.Unauthorized,
                LoginState.AuthorizedAnonym -> providersConfigInteractor.getAnonymousConfig()
                LoginState.Authorized -> providersConfigInteractor.getUserConfig()
            }

            dispatch(
                Set(
                    filters = filter.copy(
                        providersConfig = providersConfig ?: filter.providersConfig
                    ), forceRefresh = true
                )
            )
        } else {
            dispatch(Clear)
        }
    }

    private fun observeLanguageChanges() {
        // Every emitted language state triggers onLanguageChanged, whatever its value.
        languagesFeature.state.onEach {
            onLanguageChanged()
        }.launchIn(coroutineScope)
    }


    /**
     * Any state that is not NewsDataState is ignored. Reading and copying the current value keeps
     * the filter part written by applyFilter.
     */
    private fun applyNewsData(state: ReduxState) {
        when (state) {
            is NewsDataState -> {
                stateFlow.value = stateFlow.value.copy(content = state)
            }
            else -> {}
        }
    }


    /**
     * Works like applyNewsData for the filter part. States of other types are dropped.
     */
    private fun applyFilter(state: ReduxState) {
        when (state) {
            is NewsFilter -> stateFlow.value = stateFlow.value.copy(filter = state)
            else -> {}
        }
    }
}
