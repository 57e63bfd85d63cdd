/*
 * Forwards app events from the app events stream to the AppsFlyer repository as named analytics
 * events. observeEvents launches a coroutine in the environment scope that collects the stream and
 * hands each event to trackEvent, which maps selected event types to fixed event names and
 * optional parameter maps. Ignored or unmatched types log nothing, and several distinct events
 * collapse into one name, such as calculator_interaction or auth_success. Transaction-creation
 * events read the user id from auth data when they are handled, sending an empty string if it is
 * null. Each call to observeEvents launches an additional collector.
 */
package com.jalveno.app.sdk.feature.appsflyer.domain

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.NavigationTab
import com.jalveno.app.sdk.api.appevents.entity.NavigationTabSelectionCause
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; every output goes through the repository.
 */
public class AppEventsToAppsFlayerInteractor @Inject constructor(
    private val repository: AppsFlyerRepository,
    private val scope: EnvCoroutineScope,
    private val appEventsFeature: AppEventsFeature,
    private val authData: AuthDataFeature,
) {

    /**
     * Returns at once; the collector keeps running until the scope is cancelled or the flow
     * completes.
     */
    public fun observeEvents() {
        scope.launch {
            appEventsFeature.observeEvents().collect {
                // Runs inside the collecting coroutine, so events are mapped one at a time in
                // arrival order.
                trackEvent(it)
            }
        }
    }

    private fun trackEvent(event: AppEvent) {
        // The AppsFlyer branch is skipped so events that AppsFlyerInitInteractor publishes are not
        // sent back into AppsFlyer. Transaction-creation branches send user_id and transaction_id,
        // with C2C fixed and float both logged as c2c_create_transaction.
        when (event) {
            /**
             * AppsFlyer's events
             */
            is AppEvent.AppsFlyer -> {
                /**
                 * ignore
                 */
            }

            /**
             * Authorization
             */
            is AppEvent.AuthLogInSuccess -> {
                // Log-in and sign-up both report auth_success with only the user id, so AppsFlyer
                // cannot tell them apart.
                repository.logEvent("auth_success", params = mapOf("user_id" to event.userId))
            }

            is AppEvent.AuthSignUpSuccess -> {
                repository.logEvent("auth_success", params = mapOf("user_id" to event.userId))
            }

            is AppEvent.AuthLogInWithMethod -> {
                // ignore
            }

            is AppEvent.AuthSignUpWithMethod -> {
                // ignore
            }

            /**
             * C2C Calculator
             */
            is AppEvent.OnExchangeAmountFromUnfocused -> {
                // Five C2C calculator edits share this name; only submit gets its own c2c-specific
                // name.
                repository.logEvent("calculator_interaction")
            }
            is AppEvent.OnExchangeAmountToUnfocused -> {
                repository.logEvent("calculator_interaction")
            }
            is AppEvent.OnExchangeCoinFromChanged -> {
                repository.logEvent("calculator_interaction")
            }
            is AppEvent.OnExchangeCoinToChanged -> {
                repository.logEvent("calculator_interaction")
            }
            is AppEvent.OnExchangeCoinsSwap -> {
                repository.logEvent("calculator_interaction")
            }
            is AppEvent.OnExchangeCalculatorSubmit -> {
                repository.logEvent("c2c_submit_calculator")
            }
            is AppEvent.OnExchangeEstimateError -> {

            }
            is AppEvent.OnExchangeEstimateSuccess -> {

            }
            is AppEvent.OnExchangeSetDestinationAddress -> {
                // The same name is used for address entry in the buy flow, merging both flows.
                repository.logEvent("processing_enter_address_attempt")
            }

            /**
             * Buy (F2C) Calculator
             */
            is AppEvent.OnBuyFiatAmountUnfocused -> {
                // Buy calculator edits reuse the C2C name, so interactions from both calculators
                // are counted together.
                repository.logEvent("calculator_interaction")
            }
            is AppEvent.OnBuyCryptoCurrencyChanged -> {
                repository.logEvent("calculator_interaction")
            }
            is AppEvent.OnBuyFiatCurrencyChanged -> {
                repository.logEvent("calculator_interaction")
            }
            is AppEvent.OnBuyCalculatorSubmit -> {
                // Unlike the shared interaction name, submit is split per flow: f2c here, c2c
                // above.
                repository.logEvent("f2c_submit_calculator")
            }
            is AppEvent.OnBuyEstimateError -> {

            }
            is AppEvent.OnBuyEstimateSuccess -> {

            }
            is AppEvent.OnBuySetDestinationAddress -> {
                repository.logEvent("processing_enter_address_attempt")
            }

            /**
             * Splash
             */
            is AppEvent.SplashClickSignup -> {
                // Each splash choice gets a distinct name, so signup and skip can be compared.
                repository.logEvent("startscreen_click_signup")
            }
            is AppEvent.SplashClickSkip -> {
                repository.logEvent("startscreen_click_skip")
            }

            /**
             * Deeplinks
             */
            is AppEvent.OnAppOpenedByFirebaseDeeplinkButAppWasAlreadyInstalled -> {

            }
            is AppEvent.OnAppInstalledViaFirebaseDeeplink -> {

            }

            /**
             * Auth
             */
            is AppEvent.OnUserAuthorized -> {
                // ignore
            }
            is AppEvent.OnUserUnauthorized -> {
                // ignore
            }

            /**
             * Navigation
             */
            is AppEvent.OnChangeNavigationTab -> {
                // Only user clicks are logged; tab changes caused by a deep link or by in-app
                // navigation are dropped.
                when (event.cause) {
                    NavigationTabSelectionCause.USER_CLICK_ON_TAB -> {
                        // Any tab other than these three hits else -> return, which exits
                        // trackEvent without logging anything.
                        val eventName = when(event.tab) {
                            NavigationTab.EXPLORE -> "navigation_click_explore"
                            NavigationTab.EXCHANGE -> "navigation_click_exchange"
                            NavigationTab.BUY -> "navigation_click_buy"
                            else -> return
                        }

                        // Sent with no parameters, so only the tab name is recorded.
                        repository.logEvent(eventName)
                    }
                    NavigationTabSelectionCause.DEEPLINK -> {}
                    NavigationTabSelectionCause.APP_NAVIGATION -> {
                        // ignore
                    }
                }
            }

            /**
             * Settings
             */
            is AppEvent.OnChangeTheme -> {
                // ignore
            }

            /**
             * Auth C2C
             */
            is AppEvent.OnExchangeCreateTransactionFixed ->
                repository.logEvent("c2c_create_transaction", mapOf(
                    "user_id" to authData.getUserId().orEmpty(),
                    "transaction_id" to event.transactionId,
                ))
            is AppEvent.OnExchangeCreateTransactionFloat ->
                repository.logEvent("c2c_create_transaction", mapOf(
                    "user_id" to authData.getUserId().orEmpty(),
                    "transaction_id" to event.transactionId,
                ))

            /**
             * Auth F2C
             */
            is AppEvent.OnBuyCreateTransaction ->
                repository.logEvent("f2c_create_transaction", mapOf(
                    "user_id" to authData.getUserId().orEmpty(),
                    "transaction_id" to event.transactionId,
                ))

            else -> Unit
        }
    }
}
