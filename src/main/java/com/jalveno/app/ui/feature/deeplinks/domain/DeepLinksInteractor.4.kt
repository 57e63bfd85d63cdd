package com.jalveno.app.ui.feature.deeplinks.domain

import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.domain.errors.ServerException
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.referral.ReferralPromoJoinNowAuthOriginStore
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature
import com.jalveno.app.sdk.api.currencies.fiat.data.FiatCurrenciesDataFeature
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.ui.api.auth.confirmregistration.UiConfirmRegistrationFeature
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.auth.passwordreset.UiPasswordResetFeature
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature
import com.jalveno.app.ui.api.explore.UiExploreFlowFeature
import com.jalveno.app.ui.api.explore.UiExploreMainFeature
import com.jalveno.app.ui.api.explore.news.main.UiExploreNewsFeature
import com.jalveno.app.ui.api.feedback.form.UiFeedbackFormFeature
import com.jalveno.app.ui.api.history.flow.UiHistoryFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature
import com.jalveno.app.ui.feature.deeplinks.R
import com.jalveno.app.ui.feature.deeplinks.domain.entity.LoadingOperationState
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DeepLinksInteractor constructor(
    private val deeplinkFeature: DeeplinkFeature,
    private val cryptoCurrenciesDataFeature: CryptoCurrenciesDataFeature,
    private val fiatCurrenciesDataFeature: FiatCurrenciesDataFeature,
    private val exchangeFeatureFactory: ExchangeFeatureFactory,
    private val buyCalculatorsFeature: BuyCalculatorsFeature,
    private val uiTopFlowFeature: UiTopFlowFeature,
    private val uiNavigationTabsFeature: UiNavigationTabsFeature,
    private val uiConfirmRegistrationFeature: UiConfirmRegistrationFeature,
    private val uiAuthFlowFeature: UiAuthFlowFeature,
    private val uiPasswordResetFeature: UiPasswordResetFeature,
    private val uiExploreFlowFeature: UiExploreFlowFeature,
    private val uiExploreMainFeature: UiExploreMainFeature,
    private val uiExchangeFlowFeature: UiExchangeFlowFeature,
    private val uiHistoryFlowFeature: UiHistoryFlowFeature,
    private val uiNotificationCenterFeature: UiNotificationCenterFeature,
    private val envCoroutineScope: EnvCoroutineScope,
    private val uiExploreCoinsFeature: UiExploreCoinsFeature,
    private val exploreMainFilterFeature: ExploreMainFilterFeature,
    private val uiExploreNewsFeature: UiExploreNewsFeature,
    private val uiCustomTabsFeature: UiCustomTabsFeature,
    private val rateUsFeature: RateUsFeature,
    private val uiFeedbackFormFeature: UiFeedbackFormFeature,
    private val authDataFeature: AuthDataFeature,
    private val referAFriendFeature: ReferAFriendFeature,
    private val authLoginFeature: AuthLoginFeature,
    private val promosFeature: PromosFeature,
    private val referralPromoJoinNowAuthOriginStore: ReferralPromoJoinNowAuthOriginStore,
) {
    // No replay and one extra buffer slot with DROP_OLDEST, so emit never suspends. A collector
    // that subscribes late sees no earlier state, and a slow one only gets the newest pending
    // state.
    private val loadingState = MutableSharedFlow<LoadingOperationState>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val loadingFlow: SharedFlow<LoadingOperationState> = loadingState.asSharedFlow()

    private var deepLinksJob: Job? = null

    private suspend fun emitLoadingState(isCancelable: Boolean) {
        loadingState.emit(LoadingOperationState.Loading(isCancelable))
    }

    private suspend fun emitErrorState(
        message: TextResource,
        title: TextResource,
        buttonConfirmText: TextResource,
    ) {
        loadingState.emit(
            LoadingOperationState.Error(
                message = message,
                title = title,
                buttonConfirmText = buttonConfirmText
            )
        )
    }

    private suspend fun emitNoneState() {
        loadingState.emit(LoadingOperationState.None)
    }

    // Runs block right away when any session exists. Otherwise it first creates an anonymous
    // session and runs block after login succeeds.
    private suspend fun withAnonymCreationIfNeeded(
        shouldHideLoadingAtTheEnd: Boolean,
        block: () -> Unit
    ) {
        val isAuthorized = authDataFeature.isAuthorized()
        val isAnonymous = authDataFeature.isAnonymous()
        // Either an authorized or an anonymous session is enough. In that case no loading state is
        // emitted at all.
        if (isAuthorized || isAnonymous) {
            block()
        } else {
            // Not cancelable, because the user must not dismiss the dialog while the anonymous
            // session is being created.
            emitLoadingState(isCancelable = false)
            authLoginFeature.login(LoginRequest.Anonym)
            // Nothing ends this collection, so the call stays suspended while state keeps
            // emitting. block runs again on every later Success event.
            authLoginFeature.state
                .drop(1) // skip the first emission
                .onEach { event ->
                    when (event) {
                        is LoginEvent.Error -> {
                            val throwable = event.throwable
                            // ServerException is checked first, so its own message is never shown
                            // even if it also matches BaseInternalException. A
                            // BaseInternalException without textMessage falls back to the generic
                            // string.
                            val title: TextResource = when (throwable) {
                                is ServerException -> R.string.deeplinks_error_message.toTextResource()
                                is BaseInternalException -> throwable.textMessage
                                    ?: R.string.deeplinks_error_message.toTextResource()

                                else -> R.string.deeplinks_error_message.toTextResource()
                            }
                            val description = R.string.deeplinks_error_title.toTextResource()
                            val okButtonTitle =
                                resourceReader.getString(R.string.deeplinks_button_confirm).toTextResource()

                            emitErrorState(title, description, okButtonTitle)
                        }

                        is LoginEvent.SuccessAnonymUpgradeConfirm -> {
                            // ignore
                        }

                        is LoginEvent.SuccessLogout -> {
                            // ignore
                        }

                        is LoginEvent.Success -> {
                            // Callers pass false when block starts another step that should keep
                            // the loading state visible.
                            if (shouldHideLoadingAtTheEnd) {
                                emitNoneState()
                            }
                            block()
                        }
                    }
                }
                .collect()
        }
    }

    // Loading is reset after cancelling so the UI is not left showing a pending operation.
    suspend fun dispose() {
        deepLinksJob?.cancel()
        emitNoneState()
    }

    fun observeDeepLinks() {
        // The collector lives in envCoroutineScope, not in the caller's scope. Each call to
        // observeDeepLinks starts another collector.
        envCoroutineScope.launch {
            // collect handles links one at a time, so the next link is not received until
            // handleDeepLink returns.
            deeplinkFeature.deepLinkFlow.collect { deepLink ->
                handleDeepLink(deepLink)
            }
        }
        // Called right after launch returns, without waiting for any deep link to arrive.
        observeAuthOnExit()
    }
}
