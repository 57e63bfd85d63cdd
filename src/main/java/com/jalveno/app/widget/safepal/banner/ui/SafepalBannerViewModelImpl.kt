/*
 * Drives the Safepal promo banner by mapping the promo feature's state stream into a
 * SafepalBannerViewState and answering banner clicks with analytics events and navigation. The
 * state is shared eagerly in viewModelScope, so the banner has a value from construction on. A
 * join click from a signed-out user opens the auth flow and sets awaitingLogin. A later successful
 * login event then joins the promo and switches to the Exchange tab, unless a new tab was selected
 * in between. The swap click and the post-login path both end by selecting the Exchange tab and
 * returning the "main" exchange flow to its root.
 */
package com.jalveno.app.widget.safepal.banner.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.isAuthorized
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.promos.entity.PromoParticipationState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoJoiningState
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoState
import com.jalveno.app.sdk.api.promos.entity.SafepalState
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabEvent
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.safepal.info.UiSafepalInfoFeature
import com.valsarex.system.navigation.FlowRouter
import com.github.terrakok.cicerone.androidx.ActivityScreen
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

internal class SafepalBannerViewModelImpl @Inject constructor(
    private val safepalInfoFeature: UiSafepalInfoFeature,
    private val router: FlowRouter,
    private val promosFeature: PromosFeature,
    private val authLoginFeature: AuthLoginFeature,
    private val authFlowFeature: UiAuthFlowFeature,
    private val topFlowFeature: UiTopFlowFeature,
    private val navigationTabsFeature: UiNavigationTabsFeature,
    private val exchangeFlowFeature: UiExchangeFlowFeature,
    private val appEventsFeature: AppEventsFeature
) : SafepalBannerViewModel() {

    /**
     * True only from the moment a signed-out join click opens the auth flow until the next
     * successful login event or new-tab selection; it gates the automatic join in
     * observeLoginEvents.
     */
    private var awaitingLogin: Boolean = false

    /**
     * Eager sharing starts collecting at construction, and the initial value is mapped from the
     * stream's current value, so readers get a real banner state before the first emission.
     */
    override val state: StateFlow<SafepalBannerViewState> = promosFeature
        .getNavigationEvents()
        .map { safepalPromoState ->
            safepalPromoState.toViewState()
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = promosFeature
                .getNavigationEvents()
                .value
                .toViewState()
        )

    init {
        promosFeature.onBackPressed()
        observeTabEvents()
        observeLoginEvents()
    }

    private fun closeFlows() {
        // backTo(null) returns a router to its root screen; the top flow is unwound first, then
        // this banner's router, and the tab switch happens last.
        topFlowFeature.getFlowRouter().backTo(null)
        router.backTo(null)
        openExchangeTab()
    }

    private fun observeTabEvents() {
        navigationTabsFeature.tabEvents
            .onEach { event ->
                Log.d("DBG", "1 event: $event")
                when (event) {
                    is TabEvent.OnSelectNewTab -> {
                        // Moving to a different tab drops a pending join, so a later login no
                        // longer joins the promo; same-tab and chooser events leave the flag
                        // unchanged.
                        awaitingLogin = false
                    }

                    is TabEvent.OnSelectSameTab,
                    is TabEvent.OpenExchangeFlowChooserRequested -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    private fun observeLoginEvents() {
        authLoginFeature.events
            .onEach { event ->
                if (
                    event is LoginEvent.Success ||
                    event is LoginEvent.SuccessAnonymUpgradeConfirm
                ) {
                    // Only a login that follows this banner's join click acts here; the flag is
                    // cleared on every success event, so one click joins at most once.
                    if (awaitingLogin) {
                        // Passes false explicitly, whereas the direct join in onJoinTheDrawClick
                        // relies on the parameter's default.
                        promosFeature.joinSafepalPromo(false)
                        openExchangeTab()
                    }
                    awaitingLogin = false
                }
            }
            .launchIn(viewModelScope)
    }

    private fun openExchangeTab() {
        navigationTabsFeature.selectTab(
            tab = Tab.EXCHANGE,
            cause = TabSelectionCause.APP_NAVIGATION
        )
        // The "main" exchange flow goes back to its first screen too.
        exchangeFlowFeature.getFlowRouter("main").backTo(null)
    }

    /**
     * All three None variants collapse to None; both data variants map from their data, so a
     * refresh in progress keeps showing the banner built from the current data.
     */
    private fun SafepalPromoState.toViewState(): SafepalBannerViewState =
        when (this) {
            is SafepalPromoState.None -> SafepalBannerViewState.None
            is SafepalPromoState.NoneAndError -> SafepalBannerViewState.None
            is SafepalPromoState.NoneAndLoading -> SafepalBannerViewState.None
            is SafepalPromoState.DataAndLoading -> {
                this.data.toViewState()
            }

            is SafepalPromoState.Data -> {
                this.data.toViewState()
            }
        }

    /**
     * Participation picks the button type, and only a Loading joining state sets the spinner flag;
     * for example a Participant whose joining state is Loading gives Data(SWAP_CRYPTO,
     * isButtonLoading = true).
     */
    private fun SafepalState.toViewState(): SafepalBannerViewState.Data {
        return SafepalBannerViewState.Data(
            type = when (this.participationState) {
                PromoParticipationState.NonParticipant -> SafepalBannerViewState.Data.Type.JOIN_THE_DRAW
                PromoParticipationState.Participant -> SafepalBannerViewState.Data.Type.SWAP_CRYPTO
            },
            isButtonLoading = this.joiningState is SafepalPromoJoiningState.Loading
        )
    }

    override fun onBannerShown() {
        appEventsFeature.logEvent(AppEvent.Safepal.PromoBannerShown)
    }

    override fun onInfoClick() {
        appEventsFeature.logEvent(AppEvent.Safepal.PromoBannerInfoClick)
        router.navigateTo(safepalInfoFeature.getFragmentScreen())
    }

    override fun onJoinTheDrawClick() {
        appEventsFeature.logEvent(AppEvent.Safepal.PromoBannerJoinClick)
        // The login state is read once at click time rather than observed.
        val loginState = authLoginFeature.state.value
        if (loginState.isAuthorized) {
            promosFeature.joinSafepalPromo()
        } else {
            val flowParams = AuthFlowParams(exitOnSuccessfulAuth = true)
            // The auth screen goes onto the top-level flow router, not this banner's router;
            // awaitingLogin is set afterwards so the success event can complete the join.
            topFlowFeature.getFlowRouter().navigateTo(
                authFlowFeature.getFragmentScreen(flowParams)
            )
            awaitingLogin = true
        }
    }

    override fun onShareClick() {
        appEventsFeature.logEvent(AppEvent.Safepal.PromoBannerShareClick)
        router.navigateTo(ActivityScreen { context ->
            context.createShareIntent()
        })
    }

    /** Swap crypto: back to the Exchange tab's calculator. */
    override fun onSwapCryptoClick() {
        closeFlows()
    }
}
