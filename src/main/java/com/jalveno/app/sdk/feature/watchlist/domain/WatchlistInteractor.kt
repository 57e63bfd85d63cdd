/*
 * Keeps a user's watchlist of tickers and the load state of each coin on it, both exposed as state
 * flows. The ticker list is saved per user key in storeRepository, and `tickers` is the working
 * copy shared by every method. Session events pick which saved list applies, and the public
 * actions change the list and save it. Each change then calls syncTickersWithContent, which either
 * reorders content it already has or runs a job that shows placeholders, loads every coin at once
 * and writes each result back into contentState.
 */
package com.jalveno.app.sdk.feature.watchlist.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.getUpperCaseCoin
import com.jalveno.app.sdk.api.currencies.crypto.entity.allCurrencies
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.api.session.SessionFeature
import com.jalveno.app.sdk.api.session.entity.SessionEvent
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistCoin
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistCoinState
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistCoinStateStatus
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistContentState
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistTickersState
import com.jalveno.app.sdk.feature.explore.watchlist.api.coinIdOrTicker
import com.jalveno.app.sdk.feature.watchlist.utils.JobHolder
import com.valsarex.system.utils.logError
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class WatchlistInteractor @Inject constructor(
    private val loadRepository: WatchlistLoadRepository,
    private val storeRepository: WatchlistStoreRepository,
    private val sessionFeature: SessionFeature,
    private val authDataFeature: AuthDataFeature,
    private val envCoroutineScope: EnvCoroutineScope,
    private val dispatchers: Dispatchers,
    private val cryptoCurrenciesFeature: CryptoCurrenciesFeature,
    private val exploreMainFilterFeature: ExploreMainFilterFeature,
    private val jobHolder: JobHolder,
    private val cryptoCurrenciesDataFeature: CryptoCurrenciesDataFeature,
) {
    //------------------------------------------------------------
    // Content
    private val defaultTickers =
        if (storeRepository.loadState(ANONYM_USER_KEY) == null) {
            // Chosen only when nothing is saved under the anonymous key at construction; the
            // choice is then fixed for the life of this instance.
            listOf("btc", "xrp", "sol")
        } else {
            listOf("btc", "eth", "xmr")
        }
    /**
     * Property initializers run in declaration order, so defaultTickers must be declared above
     * this line, because restoreTickers may read it.
     */
    private val tickers: MutableList<String> = restoreTickers()
    private val contentState = MutableStateFlow(WatchlistContentState())
    val contentFlow: StateFlow<WatchlistContentState> = contentState

    /**
     * toList gives the state its own copy, so later in-place edits of `tickers` never change a
     * state that was already emitted.
     */
    private val tickersState = MutableStateFlow(WatchlistTickersState(tickers.toList()))
    val tickersFlow: StateFlow<WatchlistTickersState> = tickersState

    //------------------------------------------------------------
    // Init
    init {
        // Runs after all properties are set, so the collector can use tickers, contentState and
        // defaultTickers.
        observeSessionEvents()
    }

    //------------------------------------------------------------
    // Tickers
    private fun applyTickersState(state: WatchlistTickersState) {
        // The list is changed in place instead of replaced, because the sync job reads this same
        // list object.
        tickers.clear()
        tickers.addAll(state.ids)
        tickersState.update { state }
        syncTickersWithContent(isRefreshing = false, forceUpdate = false)
    }

    /**
     * Unless forceUpdate is set, when every ticker already has a content item, the items are only
     * reordered to match `tickers`, and items for removed tickers are dropped without loading
     * anything. Example: content [btc, eth, xmr] with tickers [xmr, btc] becomes [xmr, btc]. Any
     * missing ticker, or a forced update, starts a full reload.
     */
    private fun syncTickersWithContent(isRefreshing: Boolean, forceUpdate: Boolean) {
        val items = contentState.value.content
        if (!forceUpdate) {
            val tickersInContent = items.map { it.ticker }
            if (tickersInContent.toSet().containsAll(tickers)) {
                val orderedItems = tickers.mapNotNull { ticker ->
                    items.firstOrNull { it.ticker == ticker }
                }
                applyContent(items = orderedItems)
                return
            }
        }

        // Cancelling the previous job, and the async loads that are its children, stops an older
        // wave from writing stale coins over the new placeholders.
        jobHolder.job?.cancel()
        jobHolder.job = jobHolder.launch(dispatchers.unconfinedDispatcher()) {
            // `items` was read before launch. Known tickers keep their coin but switch to a
            // loading status, and new tickers get a placeholder built from currency metadata.
            val placeholderItems = tickers.map { ticker ->
                items.firstOrNull { it.ticker == ticker }?.let { withLoadingStatus(it) } ?: WatchlistCoinState(
                    ticker = ticker,
                    coin = getCoinFromCryptoCurrencies(ticker),
                    status = WatchlistCoinStateStatus.EmptyAndLoading,
                )
            }

            applyContent(items = placeholderItems, isRefreshing = isRefreshing)

            // One async load is started per ticker inside this job, so all loads run at the same
            // time.
            val loadingWaves = placeholderItems.map { placeholder ->
                updateCoinState(
                    ticker = placeholder.coin.ticker,
                    coin = placeholder.coin,
                    status = toLoadingStatus(placeholder.status),
                )
                placeholder to async { loadCoin(placeholder.ticker) }
            }

            // Results are awaited in list order, so a slow first coin holds back writing later
            // results even when those have already finished.
            loadingWaves.forEach { (placeholder, deferred) ->
                val loadedCoin = deferred.await()
                // A coin without priceData counts as a failure, and its status becomes the error
                // variant that keeps whether data was shown. Example: DataAndLoading becomes
                // DataAndError.
                if (loadedCoin.priceData != null) {
                    updateCoinState(placeholder.ticker, loadedCoin, WatchlistCoinStateStatus.Data)
                } else {
                    val errorStatus = toErrorStatus(placeholder.status)
                    updateCoinState(placeholder.ticker, loadedCoin, errorStatus)
                }
            }

            // The refreshing flag is cleared only after every load has been awaited. A sync that
            // is not a refresh leaves the flag as it is.
            if (isRefreshing) {
                applyContent(isRefreshing = false)
            }
        }
    }

    /**
     * Maps any status to an error, keeping whether data was present: the Empty states give
     * EmptyAndError and the others give DataAndError.
     */
    private fun toErrorStatus(status: WatchlistCoinStateStatus): WatchlistCoinStateStatus {
        return when (status) {
            WatchlistCoinStateStatus.EmptyAndLoading,
            WatchlistCoinStateStatus.EmptyAndError,
            -> WatchlistCoinStateStatus.EmptyAndError

            WatchlistCoinStateStatus.DataAndLoading,
            WatchlistCoinStateStatus.DataAndError,
            WatchlistCoinStateStatus.Data,
            -> WatchlistCoinStateStatus.DataAndError
        }
    }

    /**
     * Keeps the coin already shown and only moves its status to the matching loading variant.
     */
    private fun withLoadingStatus(
        contentState: WatchlistCoinState
    ): WatchlistCoinState? =
        contentState.copy(status = toLoadingStatus(contentState.status))


    /**
     * Applying this twice gives the same result, so a status that is already loading stays the
     * same.
     */
    private fun toLoadingStatus(status: WatchlistCoinStateStatus): WatchlistCoinStateStatus =
        when (status) {
            WatchlistCoinStateStatus.EmptyAndLoading,
            WatchlistCoinStateStatus.EmptyAndError,
            -> WatchlistCoinStateStatus.EmptyAndLoading

            WatchlistCoinStateStatus.DataAndLoading,
            WatchlistCoinStateStatus.DataAndError,
            WatchlistCoinStateStatus.Data,
            -> WatchlistCoinStateStatus.DataAndLoading
        }

    /**
     * Users without an id share the anonymous key.
     */
    private fun resolveUserKey(): String = authDataFeature.getUserId() ?: ANONYM_USER_KEY

    /**
     * The in-memory currency list is checked first, then the data feature. If both give nothing,
     * the coin has an empty name and icon and an uppercased ticker, for example "xyz" gives "XYZ".
     * The icon uses colorIconUrl first and iconUrl second.
     */
    private suspend fun getCoinFromCryptoCurrencies(ticker: String): WatchlistCoin {
        val currency = cryptoCurrenciesFeature.state.value.allCurrencies()
            ?.firstOrNull { it.ticker == ticker }
            ?: cryptoCurrenciesDataFeature.getCurrency(ticker)

        return WatchlistCoin(
            ticker = ticker,
            name = currency?.fullName ?: "",
            network = currency?.network,
            iconUrl = currency?.colorIconUrl ?: currency?.iconUrl ?: "",
            //TODO add priceData
            primaryColorNetwork = currency?.primaryColorNetwork,
            secondaryColorNetwork = currency?.secondaryColorNetwork,
            coin = currency?.getUpperCaseCoin() ?: ticker.uppercase(),
        )
    }

    /**
     * Read at each load, so a load uses the filter period in force when it runs.
     */
    private fun getPeriod(): Period = exploreMainFilterFeature.state.value.period

    private fun restoreTickers(): MutableList<String> {
        val userKey = resolveUserKey()
        // On the first run for a key, the defaults are saved so that later reads find a stored
        // list.
        val state = storeRepository.loadState(userKey) ?: WatchlistTickersState(defaultTickers).also {
            storeRepository.saveState(resolveUserKey(), it)
        }
        return state.ids.toMutableList()
    }

    /**
     * Loaded history is merged with cached network and colour metadata. A null history returns
     * only the metadata, with no priceData, and the sync then marks it as an error.
     */
    private suspend fun loadCoin(ticker: String): WatchlistCoin =
        try {
            val cachedCoin = getCoinFromCryptoCurrencies(ticker)
            val historyCoin = loadRepository.loadHistory(ticker, getPeriod())
            historyCoin?.copy(
                network = cachedCoin.network,
                primaryColorNetwork = cachedCoin.primaryColorNetwork,
                secondaryColorNetwork = cachedCoin.secondaryColorNetwork,
                coin = cachedCoin.coinIdOrTicker(),
            ) ?: cachedCoin
        } catch (cancellation: CancellationException) {
            // Rethrown so that cancelling the job stops this load, instead of the Throwable branch
            // below catching it.
            throw cancellation
        } catch (tr: Throwable) {
            logError("Load coin error", tr)
            // The fallback fetches metadata again, and an exception from this call is not caught
            // here.
            getCoinFromCryptoCurrencies(ticker)
        }

    //------------------------------------------------------------
    private fun observeSessionEvents() {
        // Collects for as long as envCoroutineScope lives, and every session event applies the
        // matching saved list.
        envCoroutineScope.launch(dispatchers.unconfinedDispatcher()) {
            sessionFeature.state.collect { sessionEvent ->
                val defState = WatchlistTickersState(defaultTickers)
                val state = when (sessionEvent) {
                    SessionEvent.Authorized -> {
                        // When an authorized user has no saved list, the anonymous list is moved
                        // to the user's key and the anonymous list is reset to the defaults.
                        if (!storeRepository.hasState(resolveUserKey())) {
                            storeRepository.saveState(
                                userId = resolveUserKey(),
                                state = storeRepository.loadState(ANONYM_USER_KEY) ?: defState
                            )
                            storeRepository.saveState(ANONYM_USER_KEY, WatchlistTickersState(defaultTickers))
                        }
                        storeRepository.loadState(resolveUserKey())
                    }

                    // These events only load the list for the current key and never migrate it.
                    SessionEvent.AuthorizedAnonym,
                    SessionEvent.Unauthorized,
                    -> storeRepository.loadState(resolveUserKey())
                }

                // The default fallback is applied but not saved.
                applyTickersState(state ?: defState)
            }
        }
    }

    /**
     * Replaces the coin and status of every entry with this ticker. A ticker that is not in the
     * content changes nothing.
     */
    private fun updateCoinState(
        ticker: String,
        coin: WatchlistCoin,
        status: WatchlistCoinStateStatus,
    ) {
        contentState.update { state ->
            state.copy(
                content = state.content.map { coinState ->
                    if (coinState.ticker == ticker) {
                        coinState.copy(coin = coin, status = status)
                    } else {
                        coinState
                    }
                },
            )
        }
    }

    /**
     * A null argument means keep the current value, and if both are null the state does not
     * change.
     */
    private fun applyContent(
        items: List<WatchlistCoinState>? = null,
        isRefreshing: Boolean? = null
    ) {
        when {
            items != null && isRefreshing != null -> contentState.update {
                it.copy(content = items, isRefreshing = isRefreshing)
            }

            isRefreshing != null -> contentState.update {
                it.copy(isRefreshing = isRefreshing)
            }

            items != null -> contentState.update {
                it.copy(content = items)
            }
        }
    }

    //------------------------------------------------------------
    // Actions
    fun removeTicker(ticker: String) {
        // Removes only the first match. An absent ticker still saves the state and runs a sync,
        // which takes the reorder path.
        tickers.remove(ticker)
        val state = WatchlistTickersState(tickers.toList())
        storeRepository.saveState(resolveUserKey(), state)
        tickersState.update { state }
        syncTickersWithContent(isRefreshing = false, forceUpdate = false)
    }


    /**
     * A ticker not on the list is added at the top, and the sync then loads it because it has no
     * content item.
     */
    fun moveTickerToTop(ticker: String) {
        tickers.remove(ticker)
        tickers.add(0, ticker)
        val state = WatchlistTickersState(tickers.toList())
        storeRepository.saveState(resolveUserKey(), state)
        tickersState.update { state }
        syncTickersWithContent(isRefreshing = false, forceUpdate = false)
    }

    /**
     * forceUpdate skips the reorder path, so every coin is loaded again. silent keeps the
     * refreshing flag false.
     */
    fun refresh(silent: Boolean = false) {
        syncTickersWithContent(isRefreshing = !silent, forceUpdate = true)
    }

    companion object {
        /**
         * Storage key for users without an id, and the source list that is moved on first
         * authorization.
         */
        const val ANONYM_USER_KEY = "anonymous"
    }
}
