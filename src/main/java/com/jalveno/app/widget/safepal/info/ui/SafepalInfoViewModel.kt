/*
 * Builds the promo info screen's state and handles its button actions. The state is merged from
 * the promo participation state and the remote promo config. Buttons log analytics events, join
 * the promo or navigate. An authorized user who taps join is joined and sent to the confirmation
 * screen at once. An unauthorized user is first sent to the auth flow. The two private flags then
 * carry that request across login and across the join result, so the confirmation screen opens
 * only after a successful join. Both observers start in init and run in viewModelScope.
 */
package com.jalveno.app.widget.safepal.info.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.config.remote.entity.SafepalPromoConfigState
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.promos.entity.PromoParticipationState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoEvent
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoState
import com.jalveno.app.sdk.api.promos.entity.participationState
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.safepal.entryconfirmed.UiSafepalEntryConfirmedFeature
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

internal class SafepalInfoViewModel @Inject constructor(
    remoteConfigFeature: RemoteConfigFeature,
    private val router: FlowRouter,
    private val promosFeature: PromosFeature,
    private val topFlowFeature: UiTopFlowFeature,
    private val navigationTabsFeature: UiNavigationTabsFeature,
    private val exchangeFlowFeature: UiExchangeFlowFeature,
    private val safepalEntryConfirmedFeature: UiSafepalEntryConfirmedFeature,
    private val authFlowFeature: UiAuthFlowFeature,
    private val customTabsFeature: UiCustomTabsFeature,
    private val authLoginFeature: AuthLoginFeature,
    private val appEventsFeature: AppEventsFeature,
) : ViewModel() {

    // Set when joining was requested by an unauthorized user; the join continues after login.
    private var awaitingLogin = false
    // Set while a join started after login waits for its result event.
    private var joinInProgress = false

    /**
     * Started eagerly with an initial value read synchronously from both sources, so the first
     * read already reflects the current promo and config state rather than waiting for an
     * emission.
     */
    val uiState: StateFlow<SafepalInfoViewState> =
        combine(
            promosFeature.getNavigationEvents(),
            remoteConfigFeature.safepalPromoConfig,
        ) { promoState, configState -> toViewState(promoState, configState as SafepalPromoConfigState) }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = toViewState(
                promosFeature.getNavigationEvents().value,
                remoteConfigFeature.safepalPromoConfig.value as SafepalPromoConfigState,
            ),
        )

    /**
     * The observers only react to flags that onJoinTheDrawClick sets, so starting them here
     * ensures they are listening before any click can happen.
     */
    init {
        observeLoginEvents()
        observeSafepalEvents()
    }

    private fun observeLoginEvents() {
        authLoginFeature.events
            .onEach { event ->
                if (event is LoginEvent.Success || event is LoginEvent.SuccessAnonymUpgradeConfirm) {
                    // Only a login that follows a join click starts a join. For example, the user
                    // taps join while logged out, then logs in; Success arrives with awaitingLogin
                    // true, so the join starts and joinInProgress is set.
                    if (awaitingLogin) {
                        joinInProgress = true
                        promosFeature.joinSafepalPromo(shouldNavigateToEntryConfirmed = false)
                    }
                    // Cleared on every successful login, so a later, unrelated login does not
                    // start another join.
                    awaitingLogin = false
                }
            }
            .launchIn(viewModelScope)
    }

    private fun observeSafepalEvents() {
        promosFeature.getJoinEvents()
            .onEach { event ->
                if (joinInProgress) {
                    joinInProgress = false
                    if (event is SafepalPromoEvent.Join.Success) {
                        router.navigateTo(safepalEntryConfirmedFeature.getScreen())
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun toViewState(
        promoState: SafepalPromoState,
        configState: SafepalPromoConfigState,
    ): SafepalInfoViewState {
        val bodyText = configState.generalDetails
        // A null participation state means membership is not known yet, which shows the loading
        // type until the promo state reports Participant or NonParticipant.
        val viewStateType = when (promoState.participationState) {
            PromoParticipationState.Participant -> SafepalInfoViewState.Type.SWAP_CRYPTO
            PromoParticipationState.NonParticipant -> SafepalInfoViewState.Type.JOIN_THE_DRAW
            null -> SafepalInfoViewState.Type.LOADING
        }
        return SafepalInfoViewState(
            bodyText = bodyText,
            type = viewStateType,
        )
    }

    fun onBack() {
        router.exit()
    }

    fun onJoinTheDrawClick() {
        appEventsFeature.logEvent(AppEvent.Safepal.PromoInfoJoinClick)

        // Unlike the post-login path, this path navigates right away without waiting for the join
        // result event.
        if (authLoginFeature.state.value.isAuthorized) {
            promosFeature.joinSafepalPromo(shouldNavigateToEntryConfirmed = false)
            router.navigateTo(safepalEntryConfirmedFeature.getScreen())
        } else {
            val authFlowParams = AuthFlowParams(
                exitOnSuccessfulAuth = true,
            )
            // The auth screen opens on the top-level flow router, not this screen's router.
            // exitOnSuccessfulAuth closes it after login, and awaitingLogin then lets
            // observeLoginEvents finish the join.
            topFlowFeature.getFlowRouter().navigateTo(authFlowFeature.getFragmentScreen(authFlowParams))
            awaitingLogin = true
        }
    }

    fun onLearnMoreClick() {
        appEventsFeature.logEvent(AppEvent.Safepal.PromoLearnMoreClick)
        val termsUrl = "https://promo.example/blog/giveaway-terms-and-conditions/"
        router.navigateTo(
            customTabsFeature.getActivityScreen(
                params = CustomTabsParams(
                    url = termsUrl,
                    actionButtonMode = ActionButtonMode.None,
                )
            )
        )
    }

    fun onInfoShown() {
        appEventsFeature.logEvent(AppEvent.Safepal.PromoInfoShown)
    }

    fun onSwapCryptoClick() {
        // Unwinds the top flow and this flow before switching to the exchange tab, then unwinds
        // the exchange "main" flow. The safe call skips that last step when no router is returned
        // for that key.
        topFlowFeature.getFlowRouter().backTo(null)
        router.backTo(null)
        navigationTabsFeature.selectTab(Tab.EXCHANGE, TabSelectionCause.APP_NAVIGATION)
        exchangeFlowFeature.getFlowRouter("main")?.backTo(null)
    }
}
