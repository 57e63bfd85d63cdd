/*
 * Tests the fiat currencies feature. Two tests load through a fresh scope against the env server
 * and wait for the final state, one of them with the server stopped. The third drives Reducer
 * directly and records the skipCache flag of each Load side effect it emits.
 */
package com.jalveno.app.sdk.feature.currencies

import com.jalveno.app.sdk.api.currencies.fiat.FiatCurrenciesFeature
import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrenciesData
import com.jalveno.app.sdk.api.currencies.fiat.entity.FiatCurrenciesState
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.currencies.data.di.fiatCurrenciesDataModule
import com.jalveno.app.sdk.feature.currencies.di.fiatCurrenciesModule
import com.jalveno.app.sdk.feature.currencies.domain.redux.Action
import com.jalveno.app.sdk.feature.currencies.domain.redux.Reducer
import com.jalveno.app.sdk.feature.currencies.domain.redux.SideEffect
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FiatCurrenciesFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * Builds a new scope on each call, so each test resolves its own feature.
     */
    private fun feature() = env.scope(fiatCurrenciesModule(), fiatCurrenciesDataModule())
        .getInstance(FiatCurrenciesFeature::class.java)

    @Test
    fun loadsPopularFiatsInOrderAndTheRestApart() {
        val feature = feature()
        // retry starts a load, and the test then waits for Data instead of expecting it at once.
        feature.retry()

        val state = env.await({ feature.state.value }) { it is FiatCurrenciesState.Data }
        val data = (state as FiatCurrenciesState.Data).data
        // Popular currencies keep the order usd, eur, gbp, and the rest keep brl, cad, aud;
        // neither list is in alphabetical order.
        assertEquals(listOf("usd", "eur", "gbp"), data.topCurrencies.map { it.ticker })
        assertEquals(listOf("brl", "cad", "aud"), data.allCurrencies.map { it.ticker })
    }

    @Test
    fun unreachableServerEndsInLoadingError() {
        // The server is stopped before the feature exists, so its first load cannot reach it and
        // the state should settle on DataLoadingError.
        env.server.stop()
        val feature = feature()

        assertEquals(FiatCurrenciesState.DataLoadingError, env.await({ feature.state.value }) { it == FiatCurrenciesState.DataLoadingError })
    }

    @Test
    fun forceRefreshKeepsDataShownAndRefreshIfEmptyLoadsOnlyFromNone() {
        val effects = ArrayList<Boolean>()
        // Every side effect is cast to SideEffect.Load and its skipCache is recorded, so an effect
        // of any other type would throw here.
        val reduce = { action: Action.ForceRefresh, state: FiatCurrenciesState -> Reducer()(action, state) { effects += (it as SideEffect.Load).skipCache } }
        val data = FiatCurrenciesData(emptyList(), emptyList())

        // ForceRefresh keeps the data shown while loading; from an error it starts again from
        // NoneAndLoading.
        assertEquals(FiatCurrenciesState.DataAndLoading(data), reduce(Action.ForceRefresh, FiatCurrenciesState.Data(data)))
        assertEquals(FiatCurrenciesState.NoneAndLoading, reduce(Action.ForceRefresh, FiatCurrenciesState.DataLoadingError))
        assertEquals(FiatCurrenciesState.NoneAndLoading, Reducer()(Action.RefreshIfEmpty, FiatCurrenciesState.None) { effects += (it as SideEffect.Load).skipCache })
        // From an error, RefreshIfEmpty leaves the state as it is and emits nothing; any effect
        // would add an extra true and break the list below.
        assertEquals(FiatCurrenciesState.DataLoadingError, Reducer()(Action.RefreshIfEmpty, FiatCurrenciesState.DataLoadingError) { effects += true })
        // The two ForceRefresh loads record true, true, and RefreshIfEmpty from None records
        // false.
        assertEquals(listOf(true, true, false), effects)
    }
}
