/*
 * Turns one coin's info state and the login state into the market stats screen state and one-off
 * error events. combine recomputes the state whenever either source emits. stateIn with an eager
 * start seeds the state from both current values. A collector started in init maps every coin info
 * state to a show or hide error event, then a refresh is requested. Back goes through this
 * screen's router, while sign-in goes through the top flow's router.
 */
package com.jalveno.app.ui.feature.explore.marketstats.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.presentation.formatting.formatMoneyCompact
import com.jalveno.app.base.presentation.formatting.formatPercentage
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfo
import com.jalveno.app.sdk.api.explore.coininfo.entity.CoinInfoState
import com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.toothpick.PrimitiveWrapper
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Market statistics of one coin (the ticker bound as PrimitiveWrapper<String>): the figures of the coin info
 * shared with the coin overview, the authorized-only ones hidden behind the auth widget for others.
 */
class MarketStatsViewModel @Inject constructor(
    infoFeatures: ExploreCoinInfoFeatures,
    private val loginFeature: AuthLoginFeature,
    private val uiAuthFlowFeature: UiAuthFlowFeature,
    private val topFlow: UiTopFlowFeature,
    private val router: FlowRouter,
    ticker: PrimitiveWrapper<String>,
) : ViewModel() {

    /**
     * Looked up once from the injected ticker. Every state, refresh and event in this class uses
     * this single feature.
     */
    private val coinInfoFeature = infoFeatures.getByTicker(ticker.value)

    /**
     * The channel is unbounded, so trySend in the init collector never fails for lack of capacity.
     * Events wait in it until the view collects them.
     */
    private val eventChannel = Channel<MarketStatsViewEvent>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to one collector only. Events sent before the view starts
     * collecting stay buffered until it does.
     */
    val viewEvents: Flow<MarketStatsViewEvent> = eventChannel.receiveAsFlow()

    /**
     * Property initializers run in order, so coinInfoFeature must stay declared above this line.
     * The seed value is built from both current values, so the state is complete before either
     * flow emits.
     */
    private val viewState: StateFlow<MarketStatsViewState> =
        combine(coinInfoFeature.state, loginFeature.state, ::toViewState)
            .stateIn(viewModelScope, SharingStarted.Eagerly, toViewState(coinInfoFeature.state.value, loginFeature.state.value))

    /**
     * The init block runs after the initializers above, so eventChannel exists here. Every state
     * without an error sends a HideError, not only the state that follows an error.
     */
    init {
        // An error of the coin info shows a retry; any later state takes it away.
        coinInfoFeature.state.map { it.errorOrNull() }.onEach { error ->
            eventChannel.trySend(
                if (error == null) MarketStatsViewEvent.HideError(ErrorTag.CoinInfo)
                else MarketStatsViewEvent.ShowRecoverableError(error, ::onRefresh, ErrorTag.CoinInfo)
            )
        }.launchIn(viewModelScope)
        // Starts loading as soon as the view model is created, without waiting for the view.
        coinInfoFeature.refresh()
    }

    fun viewState(): StateFlow<MarketStatsViewState> = viewState

    fun onBack() {
        router.exit()
    }

    fun onRefresh() {
        // This is also the retry action attached to ShowRecoverableError.
        coinInfoFeature.refresh()
    }

    // Over the tabs, as the other screens open sign-in: its pages end in buttons where the tab bar would be.
    fun onStartAuth() {
        topFlow.getFlowRouter().navigateTo(uiAuthFlowFeature.getFragmentScreen())
    }

    /**
     * Runs for the seed value and on every combined emission. Without coin info, the four
     * always-shown figures become "-" and the three authorized-only figures become null. For
     * example, a signed-out user with data sees the market cap, gets a null totalSupply, and sees
     * the auth widget.
     */
    private fun toViewState(infoState: CoinInfoState, loginState: LoginState): MarketStatsViewState {
        val info = infoState.coinInfoOrNull()
        val authorized = loginState.isAuthorizedState()
        // isRefreshing is true only for DataAndRefreshing. NoneAndLoading, a load with no data
        // yet, leaves it false.
        return MarketStatsViewState(
            isRefreshing = infoState is CoinInfoState.DataAndRefreshing,
            dataState = MarketStatsDataState(
                marketCap = info?.marketCap.asText { formatMoneyCompact() },
                ath = info?.ath.asText { formatMoney() },
                atl = info?.atl.asText { formatMoney() },
                volume1Day = info?.volume1Day.asText { formatMoneyCompact() },
                percentChange1Day = info?.priceChange1Day?.valuePercent?.takeIf { authorized }?.formatPercentage(addMinusSign = true)?.toTextResource(),
                totalSupply = info?.totalSupply?.takeIf { authorized }?.formatMoney()?.toTextResource(),
                marketDominance = info?.marketDominance?.takeIf { authorized }?.formatPercentage()?.toTextResource(),
                showAuthWidget = !authorized,
            ),
        )
    }

    /**
     * A missing value becomes "-". A present value goes through the given formatter.
     */
    private fun BigDecimal?.asText(format: BigDecimal.() -> String): TextResource =
        (this?.format() ?: "-").toTextResource()

    /**
     * Only the two error states give a message. All other states map to null, which the init
     * collector turns into a HideError.
     */
    private fun CoinInfoState.errorOrNull(): TextResource? = when (this) {
        is CoinInfoState.NoneAndError -> error.message
        is CoinInfoState.DataAndError -> error.message
        else -> null
    }
}

/**
 * Returns the coin info of the three states that carry data and null for the three that do not.
 * There is no else branch, so a new state subtype must be handled here.
 */
private fun CoinInfoState.coinInfoOrNull(): CoinInfo? = when (this) {
    is CoinInfoState.None,
    is CoinInfoState.NoneAndError,
    is CoinInfoState.NoneAndLoading,
        -> null

    is CoinInfoState.Data -> this.coinInfo
    is CoinInfoState.DataAndError -> this.coinInfo
    is CoinInfoState.DataAndRefreshing -> this.coinInfo
}

/**
 * Any login state other than Authorized counts as signed out.
 */
private fun LoginState.isAuthorizedState(): Boolean = this is LoginState.Authorized
