/*
 * Translates app events into analytics repository calls. observeEvents starts one long-lived
 * collector on the shared event stream from AppEventsFeature. A single large when maps each event
 * type either to an event name plus a parameter map for logEvent, or to a user property, user id
 * or device id. Parameter maps are built inline, by the private helpers buildSafepalParams and
 * buildReferralParams, or by the extension functions at the bottom that turn enums and
 * transactions into fixed report labels. Some events carry no ids, so device and user ids are read
 * from DeviceIdFeature and AuthDataFeature at the moment the event is handled.
 */
package com.jalveno.app.sdk.feature.analytics.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AlertEventDirection
import com.jalveno.app.sdk.api.appevents.entity.AlertEventFrequency
import com.jalveno.app.sdk.api.appevents.entity.AlertsEventType
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.appevents.entity.CoinInfoTab
import com.jalveno.app.sdk.api.appevents.entity.CurrencyType
import com.jalveno.app.sdk.api.appevents.entity.DisabledProviderError
import com.jalveno.app.sdk.api.appevents.entity.FixedTransactionAmountType
import com.jalveno.app.sdk.api.appevents.entity.LogInMethod
import com.jalveno.app.sdk.api.appevents.entity.MyAddressesTab
import com.jalveno.app.sdk.api.appevents.entity.NavigationTab
import com.jalveno.app.sdk.api.appevents.entity.NavigationTabSelectionCause
import com.jalveno.app.sdk.api.appevents.entity.NotificationsWarningType
import com.jalveno.app.sdk.api.appevents.entity.OnboardingProActionButton
import com.jalveno.app.sdk.api.appevents.entity.PushNotificationsChannel
import com.jalveno.app.sdk.api.appevents.entity.RateType
import com.jalveno.app.sdk.api.appevents.entity.SafepalWalletScreen
import com.jalveno.app.sdk.api.appevents.entity.SettingsAppearance
import com.jalveno.app.sdk.api.appevents.entity.SettingsItem
import com.jalveno.app.sdk.api.appevents.entity.SignUpMethod
import com.jalveno.app.sdk.api.appevents.entity.StartJourneyAnswer
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.processing.data.entity.Transaction
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Keeps no state besides its injected collaborators. Every report is decided per event inside
 * observeEvents, from the event's fields, fixed literals and, for some branches, the ids read from
 * deviceIdFeature and authDataFeature.
 */
internal class AppEventsToFirebaseInteractor @Inject constructor(
    private val repository: FirebaseRepository,
    private val envCoroutineScope: EnvCoroutineScope,
    private val dispatchers: Dispatchers,
    private val appEventsFeature: AppEventsFeature,
    private val deviceIdFeature: DeviceIdFeature,
    private val authDataFeature: AuthDataFeature,
) {

    /**
     * Call once. Each call launches another collector, and every collector of a shared flow
     * receives every event, so a second call would report each event twice. The flow from
     * AppEventsFeatureImpl has no replay, so events emitted before this collector subscribes are
     * never seen; it must run before events such as SplashStart are logged. An exception from any
     * repository call propagates out of collect and ends this coroutine, and nothing is reported
     * after that.
     */
    fun observeEvents() {
        // The collector lives in envCoroutineScope, so it keeps running until that scope is
        // cancelled.
        envCoroutineScope.launch(dispatchers.unconfinedDispatcher()) {
            // Branches without is match singleton events by equality, and branches with is match
            // event classes and can read their fields. Event types with no branch fall to the
            // trailing else and are dropped silently, so a new AppEvent subtype compiles without
            // any change here and is simply not reported.
            appEventsFeature.observeEvents().collect { event ->
                when (event) {
                    // Open and Failure both send event=captcha_event, and SessionEnd sends
                    // session_event, so the event name is what tells them apart.
                    AppEvent.Captcha.Open -> {
                        repository.logEvent(
                            eventName = "open_captcha",
                            params = mapOf("event" to "captcha_event")
                        )
                    }
                    AppEvent.Captcha.Success -> {

                    }
                    AppEvent.Captcha.Failure -> {
                        repository.logEvent(
                            eventName = "failure_captcha",
                            params = mapOf("event" to "captcha_event")
                        )
                    }
                    AppEvent.Captcha.SessionEnd -> {
                        repository.logEvent(
                            eventName = "session_end",
                            params = mapOf("event" to "session_event")
                        )
                    }
                    is AppEvent.OnCountMeInLanguageAdditionSurvey -> {
                        // The language parameter is a fixed literal and nothing is read from the
                        // event, so every survey response reports the same value.
                        repository.logEvent(
                            eventName = "settings_language_click_fake_door",
                            params = mapOf("language" to "nl")
                        )
                    }
                    is AppEvent.OnRatesAbStarted -> {
                        // All A/B start events share the event name ab_visibility. Only the type
                        // literal identifies the experiment, so a new experiment needs its own
                        // type string to stay distinguishable. The variant is passed through from
                        // the event unchanged.
                        repository.logEvent(
                            eventName = "ab_visibility",
                            params = mapOf(
                                "type" to "unauthed_rate",
                                "ab_variant" to event.abVariant
                            )
                        )
                    }
                    is AppEvent.OnBuyAbStarted -> {
                        repository.logEvent(
                            eventName = "ab_visibility",
                            params = mapOf(
                                "type" to "v2_buy_flow",
                                "ab_variant" to event.abVariant
                            )
                        )
                    }
                    is AppEvent.OnWelcomeScreenAbStarted -> {
                        repository.logEvent(
                            eventName = "ab_visibility",
                            params = mapOf(
                                "type" to "ab_welcome_screen_simple_swap",
                                "ab_variant" to event.abVariant
                            )
                        )
                    }
                    is AppEvent.OnF2cSmartRoutingAbStarted -> {
                        repository.logEvent(
                            eventName = "ab_visibility",
                            params = mapOf(
                                "type" to "f2c_smart_routing",
                                "ab_variant" to event.abVariant
                            )
                        )
                    }
                    is AppEvent.NewUserWelcomeBonus.OnAbStarted -> {
                        // This has the same shape as the other ab_visibility reports. Its type,
                        // welcome_bonus, is also the type sent by the three bottom-sheet events
                        // that follow.
                        repository.logEvent(
                            eventName = "ab_visibility",
                            params = mapOf(
                                "type" to "welcome_bonus",
                                "ab_variant" to event.abVariant
                            )
                        )
                    }
                    // Sheet shown, bonus activated and sheet closed map to banner_visibility,
                    // banner_click and banner_close, all with type welcome_bonus. No field of the
                    // event is read.
                    AppEvent.NewUserWelcomeBonus.BottomSheetShown -> {
                        repository.logEvent(
                            eventName = "banner_visibility",
                            params = mapOf(
                                "type" to "welcome_bonus"
                            )
                        )
                    }
                    AppEvent.NewUserWelcomeBonus.BonusActivated -> {
                        repository.logEvent(
                            eventName = "banner_click",
                            params = mapOf(
                                "type" to "welcome_bonus"
                            )
                        )
                    }
                    AppEvent.NewUserWelcomeBonus.BottomSheetClosed -> {
                        repository.logEvent(
                            eventName = "banner_close",
                            params = mapOf(
                                "type" to "welcome_bonus"
                            )
                        )
                    }
                    // This shares banner_click with BonusActivated, the explore banner and the
                    // referral banner click. The type (or custom_value for the referral click) is
                    // what separates them.
                    AppEvent.NewUserWelcomeBonus.CalculatorHintClicked -> {
                        repository.logEvent(
                            eventName = "banner_click",
                            params = mapOf(
                                "type" to "50 usd calculator hint"
                            )
                        )
                    }
                    // The two auth button clicks carry no parameters, so the event name alone
                    // records which button was pressed.
                    AppEvent.UiClickAuthLogIn -> {
                        repository.logEvent(eventName = "auth_click_login")
                    }
                    AppEvent.UiClickAuthSignUp -> {
                        repository.logEvent(eventName = "auth_click_signup")
                    }
                    is AppEvent.AuthLogInWithMethod -> {
                        // The event name depends on the method: EMAIL gives
                        // auth_login_send_request and GOOGLE gives
                        // auth_login_continue_with_method. The method label from getName is sent
                        // as well. Both whens over LogInMethod have no else, so adding a constant
                        // fails to compile until both map it.
                        repository.logEvent(
                            eventName = when (event.method) {
                                LogInMethod.EMAIL -> "auth_login_send_request"
                                LogInMethod.GOOGLE -> "auth_login_continue_with_method"
                            },
                            params = mapOf("method" to event.method.getName())
                        )
                    }
                    is AppEvent.AuthSignUpWithMethod -> {
                        // Same split as the log-in branch: EMAIL and GOOGLE pick different event
                        // names, and the label from SignUpMethod.getName is sent alongside.
                        repository.logEvent(
                            eventName = when (event.method) {
                                SignUpMethod.EMAIL -> "auth_signup_send_request"
                                SignUpMethod.GOOGLE -> "auth_signup_continue_with_method"
                            },
                            params = mapOf("method" to event.method.getName())
                        )
                    }
                    is AppEvent.AuthSignUpSuccess -> {
                        // Sign-up success and log-in success (the next branch) send the same event
                        // name with the same two keys, so a single report cannot tell sign-up from
                        // log-in.
                        repository.logEvent(
                            eventName = "auth_success",
                            params = mapOf(
                                "uid" to event.userId,
                                "method" to event.method.getName()
                            )
                        )
                    }
                    is AppEvent.AuthLogInSuccess -> {
                        repository.logEvent(
                            eventName = "auth_success",
                            params = mapOf(
                                "uid" to event.userId,
                                "method" to event.method.getName()
                            )
                        )
                    }
                    is AppEvent.Alerts.OnCreateFromCoinOverviewClick -> {
                        // Creating an alert from the coin overview is reported under an explore_
                        // name, separate from the alerts_click_create report sent by
                        // OnCreateClick.
                        repository.logEvent(
                            eventName = "explore_coin_create_alert_icon"
                        )
                    }
                    is AppEvent.Alerts.OnCreateClick -> {
                        repository.logEvent(eventName = "alerts_click_create")
                    }
                    is AppEvent.Alerts.AlertCreateSuccess -> {
                        // buildMap infers a map with mixed value types. Coin, type, alert_id and
                        // alert_value are always present; frequency and direction are added only
                        // when non-null. Example: a target alert with frequency ONCE and no
                        // direction yields five keys, with alert_frequency set to Once.
                        repository.logEvent(
                            eventName = "alerts_create_success",
                            params = buildMap {
                                put("coin", event.coin)
                                put("type", event.alertType.getName())
                                put("alert_id", event.alertId)
                                put("alert_value", event.alertValue)
                                event.frequency?.let { put("alert_frequency", it.getName()) }
                                event.direction?.let { put("alert_direction", it.getName()) }
                            }
                        )
                    }
                    is AppEvent.Alerts.OnAlertsChooseType -> {
                        // The chosen alert kind goes through AlertsEventType.getName, so TARGET,
                        // MOVEMENT and UNKNOWN report as target, movement and unknown.
                        repository.logEvent(
                            eventName = "alerts_choose_type",
                            params = mapOf("type" to event.eventType.getName())
                        )
                    }
                    is AppEvent.Alerts.OnSelectCoin -> {
                        repository.logEvent(
                            eventName = "alerts_select_coin",
                            params = mapOf(
                                "coin" to event.cryptoCurrencyTicker,
                                "type" to event.alertType.getName()
                            )
                        )
                    }
                    is AppEvent.Alerts.OpenTriggered -> {
                        // The triggered-alert open, buy, sell and exchange reports all send coin,
                        // type and alert_id, and differ only in event name.
                        repository.logEvent(
                            eventName = "alerts_open_triggered",
                            params = mapOf(
                                "coin" to event.currency,
                                "type" to event.alertType.getName(),
                                "alert_id" to event.id
                            )
                        )
                    }
                    is AppEvent.Alerts.OnTriggeredAlertBuyClick -> {
                        repository.logEvent(
                            eventName = "alerts_click_buy",
                            params = mapOf(
                                "coin" to event.currency,
                                "type" to event.alertType.getName(),
                                "alert_id" to event.id
                            )
                        )
                    }
                    is AppEvent.Alerts.OnTriggeredAlertSellClick -> {
                        repository.logEvent(
                            eventName = "alerts_click_sell",
                            params = mapOf(
                                "coin" to event.currency,
                                "type" to event.alertType.getName(),
                                "alert_id" to event.id
                            )
                        )
                    }
                    is AppEvent.Alerts.OnTriggeredAlertExchangeClick -> {
                        repository.logEvent(
                            eventName = "alerts_click_exchange",
                            params = mapOf(
                                "coin" to event.currency,
                                "type" to event.alertType.getName(),
                                "alert_id" to event.id
                            )
                        )
                    }
                    is AppEvent.Alerts.OnAlertToggle -> {
                        // The boolean becomes on or off. No alert identity is sent, so the report
                        // does not say which alert changed.
                        repository.logEvent(
                            eventName = "alerts_toggle_alert_status",
                            params = mapOf("type" to if (event.enabled) "on" else "off")
                        )
                    }
                    is AppEvent.Alerts.OnAlertRemoved -> {
                        // Removal reads the kind from event.type rather than alertType, and sends
                        // the same three keys as the triggered-alert reports.
                        repository.logEvent(
                            eventName = "alerts_remove",
                            params = mapOf(
                                "coin" to event.coin,
                                "type" to event.type.getName(),
                                "alert_id" to event.alertId
                            )
                        )
                    }
                    AppEvent.Xmas.ExploreBannerClicked -> {
                        // Another banner_click report. Its type literal is the only thing
                        // separating it from the welcome-bonus and referral banner clicks; the
                        // event has no fields.
                        repository.logEvent(
                            eventName = "banner_click",
                            params = mapOf(
                                "type" to "xmas2025"
                            )
                        )
                    }
                    is AppEvent.OnChangeNavigationTab -> {
                        // Only taps on the tab bar are reported; tab changes caused by in-app
                        // navigation or deeplinks are consumed with no report. Example: a deeplink
                        // that opens HISTORY logs nothing, while tapping HISTORY logs
                        // navigation_click_history.
                        when (event.cause) {
                            NavigationTabSelectionCause.USER_CLICK_ON_TAB -> {
                                repository.logEvent(
                                    eventName = when (event.tab) {
                                        NavigationTab.EXPLORE -> "navigation_click_explore"
                                        NavigationTab.EXCHANGE -> "navigation_click_exchange"
                                        NavigationTab.BUY -> "navigation_click_buy"
                                        NavigationTab.HISTORY -> "navigation_click_history"
                                        NavigationTab.SETTINGS -> "navigation_click_settings"
                                        NavigationTab.SUPPORT -> "navigation_click_support"
                                    }
                                )
                            }
                            NavigationTabSelectionCause.APP_NAVIGATION -> { /* do nothing */ }
                            NavigationTabSelectionCause.DEEPLINK -> { /* do nothing */ }
                        }
                    }
                    is AppEvent.OnOpenExchangeFlowChoice -> {
                        // The event name is passed positionally, and params is left at its default
                        // of null from FirebaseRepository.
                        repository.logEvent("navigation_click_main_button")
                    }
                    is AppEvent.OnUserAuthorized -> {
                        // Sets the analytics user id from the event. OnUserUnauthorized, the next
                        // branch, clears it by passing null.
                        repository.setUserId(event.userId)
                    }
                    AppEvent.OnUserUnauthorized -> {
                        repository.setUserId(null)
                    }
                    AppEvent.SplashStart -> {
                        // SplashStart has no fields, so both ids are read from their features at
                        // handling time. The device id is set before the user id.
                        repository.setDeviceId(deviceId = deviceIdFeature.getDeviceId())
                        // getUserId gives null when nobody is signed in, matching what
                        // sign-out sends.
                        repository.setUserId(userId = authDataFeature.getUserId())
                    }
                    AppEvent.SplashClickSignup -> {
                        repository.logEvent("startscreen_click_signup")
                    }
                    AppEvent.SplashClickSkip -> {
                        repository.logEvent("startscreen_click_skip")
                    }
                    is AppEvent.OnChangeTheme -> {
                        // The theme is recorded as a user property rather than a logged event, and
                        // event.mode is passed unchanged.
                        repository.setUserProperty(
                            key = "color_scheme",
                            value = event.mode
                        )
                    }
                    is AppEvent.OnAppInstalledViaFirebaseDeeplink -> {
                        // Builds the report from the link. Every query parameter except cc and ce
                        // is copied with its value, and a key whose lookup returns null is
                        // skipped. Then deeplink_path (set to / when the link has no path) and
                        // deeplink_type are put last, so a query key with either of those names is
                        // overwritten. Example: path /buy with query ref=a&cc=x gives ref=a,
                        // deeplink_path=/buy and deeplink_type.
                        val parameters: Map<String, String> = buildMap {
                            val ignored = listOf("cc", "ce")
                            // return@forEach skips only the current key and acts like continue, so
                            // the loop goes on with the next name.
                            event.deeplink.queryParameterNames.forEach { key ->
                                if (key in ignored) return@forEach
                                event.deeplink.getQueryParameter(key)?.let {
                                    put(key = key, value = it)
                                }
                            }
                            put(
                                key = "deeplink_path",
                                value = event.deeplink.path ?: "/"
                            )
                            put(
                                key = "deeplink_type",
                                value = "links.example"
                            )
                        }
                        repository.logEvent(
                            eventName = "open_deferred_deeplink",
                            params = parameters
                        )
                    }
                    is AppEvent.OnAppOpenedByFirebaseDeeplinkButAppWasAlreadyInstalled -> {
                        // Builds the same map as the deferred-install branch above. Only the event
                        // name differs: open_direct_deeplink instead of open_deferred_deeplink.
                        val parameters: Map<String, String> = buildMap {
                            val ignored = listOf("cc", "ce")
                            event.deeplink.queryParameterNames.forEach { key ->
                                if (key in ignored) return@forEach
                                event.deeplink.getQueryParameter(key)?.let {
                                    put(key = key, value = it)
                                }
                            }
                            put(
                                key = "deeplink_path",
                                value = event.deeplink.path ?: "/"
                            )
                            put(
                                key = "deeplink_type",
                                value = "links.example"
                            )
                        }
                        repository.logEvent(
                            eventName = "open_direct_deeplink",
                            params = parameters
                        )
                    }
                    is AppEvent.OnAppOpenedByRegularDeeplink -> {
                        // Copies the query the same way as above but adds no deeplink_type yet,
                        // because the type depends on the scheme checked below.
                        val parameters: Map<String, String> = buildMap {
                            val ignored = listOf("cc", "ce")
                            event.deeplink.queryParameterNames.forEach { key ->
                                if (key in ignored) return@forEach
                                event.deeplink.getQueryParameter(key)?.let {
                                    put(key = key, value = it)
                                }
                            }
                            put(
                                key = "deeplink_path",
                                value = event.deeplink.path ?: "/"
                            )
                        }
                        // The scheme decides the report. jalveno gives open_internal_deeplink with
                        // the map as built. https gives open_direct_deeplink with deeplink_type
                        // added. Any other scheme, or a missing one (turned into an empty string
                        // by orEmpty), logs nothing.
                        when (event.deeplink.scheme.orEmpty()) {
                            "jalveno" -> {
                                repository.logEvent(
                                    eventName = "open_internal_deeplink",
                                    params = parameters
                                )
                            }
                            "https" -> {
                                repository.logEvent(
                                    eventName = "open_direct_deeplink",
                                    params = parameters + mapOf(
                                        "deeplink_type" to "www.example"
                                    )
                                )
                            }
                        }
                    }
                    is AppEvent.OnExchangeDiscountApplied -> {
                        // The offer id is stored as the app_offer_id user property instead of
                        // being logged as an event.
                        repository.setUserProperty(
                            key = "app_offer_id",
                            value = event.offerId
                        )
                    }
                    is AppEvent.OnExchangeEstimateSuccess -> {
                        // Exchange reports use tx_type c2c. uppercase() does not depend on the
                        // device locale, so btc and BTC report the same ticker. The amount type
                        // and rate type go through the getGA helpers: FixedTransactionAmountType
                        // maps to from or to, and RateType maps to float or fix.
                        repository.logEvent(
                            eventName = "processing_estimate",
                            params = mapOf(
                                "tx_type" to "c2c",
                                "currency_from" to event.currencyFrom.uppercase(),
                                "currency_to" to event.currencyTo.uppercase(),
                                "set_amount_type" to event.amountType.getGA(),
                                "rate_type" to event.rateType.getGA(),
                                "amount_from" to event.amountFrom,
                                "amount_to" to event.amountTo,
                                "applied_promocode" to event.appliedPromocode
                            )
                        )
                    }
                    is AppEvent.OnExchangeEstimateError -> {
                        // Amounts may be null when the estimate fails. Null becomes an empty
                        // string, so amount_from and amount_to are always present.
                        repository.logEvent(
                            eventName = "processing_estimate_error",
                            params = mapOf(
                                "tx_type" to "c2c",
                                "currency_from" to event.currencyFrom.uppercase(),
                                "currency_to" to event.currencyTo.uppercase(),
                                "set_amount_type" to event.amountType.getGA(),
                                "rate_type" to event.rateType.getGA(),
                                "amount_from" to (event.amountFrom ?: ""),
                                "amount_to" to (event.amountTo ?: ""),
                                "error" to event.errorMessage
                            )
                        )
                    }
                    is AppEvent.OnExchangeCreateTransactionFixed -> {
                        // rate_type comes from RateType.FIXED, not from the event. Only this
                        // fixed-rate creation sends set_amount_type; the float creation below
                        // leaves it out.
                        repository.logEvent(
                            eventName = "funnel_create_transaction",
                            params = mapOf(
                                "tx_type" to "c2c",
                                "rate_type" to RateType.FIXED.getGA(),
                                "currency_from" to event.currencyFrom.uppercase(),
                                "currency_to" to event.currencyTo.uppercase(),
                                "amount_from" to event.amountFrom,
                                "set_amount_type" to event.amountType.getGA(),
                                "amount_to" to event.amountTo,
                                "transaction_id" to event.transactionId,
                                "applied_promocode" to event.appliedPromocode
                            )
                        )
                    }
                    is AppEvent.OnExchangeCreateTransactionFloat -> {
                        // Uses the same event name as the fixed creation, with rate_type taken
                        // from RateType.FLOAT, so rate_type is what splits fixed creations from
                        // float ones.
                        repository.logEvent(
                            eventName = "funnel_create_transaction",
                            params = mapOf(
                                "tx_type" to "c2c",
                                "rate_type" to RateType.FLOAT.getGA(),
                                "currency_from" to event.currencyFrom.uppercase(),
                                "currency_to" to event.currencyTo.uppercase(),
                                "amount_from" to event.amountFrom,
                                "amount_to" to event.amountTo,
                                "transaction_id" to event.transactionId,
                                "applied_promocode" to event.appliedPromocode
                            )
                        )
                    }
                    is AppEvent.OnExchangeCalculatorSubmit -> {
                        // The calculator submit sends the full quote, including applied_promocode,
                        // under the same keys as the exchange estimate report.
                        repository.logEvent(
                            eventName = "funnel_submit_calculator",
                            params = mapOf(
                                "tx_type" to "c2c",
                                "currency_from" to event.currencyFrom.uppercase(),
                                "currency_to" to event.currencyTo.uppercase(),
                                "set_amount_type" to event.amountType.getGA(),
                                "rate_type" to event.rateType.getGA(),
                                "amount_from" to event.amountFrom,
                                "amount_to" to event.amountTo,
                                "applied_promocode" to event.appliedPromocode
                            )
                        )
                    }
                    is AppEvent.OnExchangeSetDestinationAddress -> {
                        // do nothing
                    }
                    is AppEvent.OnExchangeAmountFromUnfocused -> {
                        // Leaving the from field reports set_amount_type from, and the to field in
                        // the next branch reports to. The amount is passed as received.
                        repository.logEvent(
                            eventName = "processing_change_amount",
                            params = mapOf(
                                "tx_type" to "c2c",
                                "set_amount" to event.amount,
                                "set_amount_type" to "from"
                            )
                        )
                    }
                    is AppEvent.OnExchangeAmountToUnfocused -> {
                        repository.logEvent(
                            eventName = "processing_change_amount",
                            params = mapOf(
                                "tx_type" to "c2c",
                                "set_amount" to event.amount,
                                "set_amount_type" to "to"
                            )
                        )
                    }
                    is AppEvent.OnExchangeCoinFromChanged -> {
                        // Sends the list type (top or all, via CurrencyType.getGA) with both
                        // tickers upper-cased. The to-currency branch that follows mirrors it with
                        // currencyToType.
                        repository.logEvent(
                            eventName = "processing_change_currency_from",
                            params = mapOf(
                                "tx_type" to "c2c",
                                "type" to event.currencyFromType.getGA(),
                                "currency_from" to event.currencyFromTicker.uppercase(),
                                "currency_to" to event.currencyToTicker.uppercase()
                            )
                        )
                    }
                    is AppEvent.OnExchangeCoinToChanged -> {
                        repository.logEvent(
                            eventName = "processing_change_currency_to",
                            params = mapOf(
                                "tx_type" to "c2c",
                                "type" to event.currencyToType.getGA(),
                                "currency_from" to event.currencyFromTicker.uppercase(),
                                "currency_to" to event.currencyToTicker.uppercase()
                            )
                        )
                    }
                    is AppEvent.OnExchangeCoinsSwap -> {
                        // Unlike the other currency reports here, these tickers are passed as
                        // received, without uppercase(), and no tx_type is sent.
                        repository.logEvent(
                            eventName = "processing_reverse_currencies",
                            params = mapOf(
                                "currency_from" to event.currencyFrom,
                                "currency_to" to event.currencyTo
                            )
                        )
                    }
                    is AppEvent.OnExchangeRateTypeChanged -> {
                        // Only the new rate type is sent, as float or fix from RateType.getGA.
                        repository.logEvent(
                            eventName = "processing_change_rate_type",
                            params = mapOf("rate_type" to event.rateType.getGA())
                        )
                    }
                    is AppEvent.OnExchangeFeesInfoExpanded -> {
                        repository.logEvent(
                            eventName = "processing_click_all_fees_included"
                        )
                    }
                    is AppEvent.OnExchangeStartCoinFromChoice -> {
                        // Opening either currency picker logs processing_expand_element, and the
                        // type literal currency from or currency to says which one. The buy
                        // branches further down reuse the same literals with tx_type f2c.
                        repository.logEvent(
                            eventName = "processing_expand_element",
                            params = mapOf(
                                "tx_type" to "c2c",
                                "type" to "currency from"
                            )
                        )
                    }
                    is AppEvent.OnExchangeStartCoinToChoice -> {
                        repository.logEvent(
                            eventName = "processing_expand_element",
                            params = mapOf(
                                "tx_type" to "c2c",
                                "type" to "currency to"
                            )
                        )
                    }
                    is AppEvent.OnProcessingClickBackButton -> {
                        repository.logEvent(eventName = "processing_click_back_button")
                    }
                    is AppEvent.OnExchangeClickProgressBar -> {
                        // The exchange progress-bar click sends only type. The buy version below
                        // adds tx_type f2c, so an exchange report is the one without tx_type.
                        repository.logEvent(
                            eventName = "processing_click_progress_bar",
                            params = mapOf("type" to event.type)
                        )
                    }
                    is AppEvent.OnBuyClickProgressBar -> {
                        repository.logEvent(
                            eventName = "processing_click_progress_bar",
                            params = mapOf(
                                "type" to event.type,
                                "tx_type" to "f2c"
                            )
                        )
                    }
                    is AppEvent.OnBuyCalculatorSubmit -> {
                        // Buy reports use tx_type f2c. This calculator submit sends providerName
                        // under provider, while the buy estimate and creation reports below send
                        // providerCode under the same key.
                        repository.logEvent(
                            eventName = "funnel_submit_calculator",
                            params = mapOf(
                                "tx_type" to "f2c",
                                "currency_from" to event.currencyFrom.uppercase(),
                                "currency_to" to event.currencyTo.uppercase(),
                                "amount_from" to event.amountFrom,
                                "amount_to" to event.amountTo,
                                "provider" to event.providerName,
                                "applied_promocode" to event.appliedPromocode
                            )
                        )
                    }
                    is AppEvent.OnBuyEstimateSuccess -> {
                        // When shouldSendAnalytics is false the event is consumed and nothing is
                        // logged.
                        if (event.shouldSendAnalytics) {
                            repository.logEvent(
                                eventName = "processing_estimate",
                                params = mapOf(
                                    "tx_type" to "f2c",
                                    "currency_from" to event.currencyFrom.uppercase(),
                                    "currency_to" to event.currencyTo.uppercase(),
                                    "amount_from" to event.amountFrom,
                                    "amount_to" to event.amountTo,
                                    "provider" to event.providerCode,
                                    "applied_promocode" to event.appliedPromocode
                                )
                            )
                        }
                    }
                    is AppEvent.OnBuyEstimateError -> {
                        // Uses the same gate as the success branch. The error report carries
                        // amount_from and the message but no amount_to.
                        if (event.shouldSendAnalytics) {
                            repository.logEvent(
                                eventName = "processing_estimate_error",
                                params = mapOf(
                                    "tx_type" to "f2c",
                                    "currency_from" to event.currencyFrom.uppercase(),
                                    "currency_to" to event.currencyTo.uppercase(),
                                    "amount_from" to event.amountFrom,
                                    "error" to event.errorMessage
                                )
                            )
                        }
                    }
                    is AppEvent.OnBuyCreateTransaction -> {
                        // Creation sends transaction_id along with the quote fields. Unlike the
                        // exchange creations, there is no rate_type key.
                        repository.logEvent(
                            eventName = "funnel_create_transaction",
                            params = mapOf(
                                "tx_type" to "f2c",
                                "currency_from" to event.currencyFrom.uppercase(),
                                "currency_to" to event.currencyTo.uppercase(),
                                "amount_from" to event.amountFrom,
                                "amount_to" to event.amountTo,
                                "provider" to event.providerCode,
                                "transaction_id" to event.transactionId,
                                "applied_promocode" to event.appliedPromocode
                            )
                        )
                    }
                    is AppEvent.OnBuySetDestinationAddress -> {
                        // do nothing
                    }
                    is AppEvent.OnBuyFiatAmountUnfocused -> {
                        // Sends the amount with tx_type f2c and no set_amount_type key, unlike the
                        // exchange amount reports.
                        repository.logEvent(
                            eventName = "processing_change_amount",
                            params = mapOf(
                                "tx_type" to "f2c",
                                "set_amount" to event.amount
                            )
                        )
                    }
                    is AppEvent.OnBuyStartFiatCurrencyChoice -> {
                        repository.logEvent(
                            eventName = "processing_expand_element",
                            params = mapOf(
                                "tx_type" to "f2c",
                                "type" to "currency from"
                            )
                        )
                    }
                    is AppEvent.OnBuyStartCryptoCurrencyChoice -> {
                        repository.logEvent(
                            eventName = "processing_expand_element",
                            params = mapOf(
                                "tx_type" to "f2c",
                                "type" to "currency to"
                            )
                        )
                    }
                    is AppEvent.OnBuyFiatCurrencyChanged -> {
                        // Mirrors the exchange currency-change reports for f2c. The fiat ticker is
                        // always currency_from and the crypto ticker is always currency_to, in
                        // this branch and the next.
                        repository.logEvent(
                            eventName = "processing_change_currency_from",
                            params = mapOf(
                                "tx_type" to "f2c",
                                "type" to event.fiatCurrencyType.getGA(),
                                "currency_from" to event.fiatCurrencyTicker.uppercase(),
                                "currency_to" to event.cryptoCurrencyTicker.uppercase()
                            )
                        )
                    }
                    is AppEvent.OnBuyCryptoCurrencyChanged -> {
                        repository.logEvent(
                            eventName = "processing_change_currency_to",
                            params = mapOf(
                                "tx_type" to "f2c",
                                "type" to event.cryptoCurrencyType.getGA(),
                                "currency_from" to event.fiatCurrencyTicker.uppercase(),
                                "currency_to" to event.cryptoCurrencyTicker.uppercase()
                            )
                        )
                    }
                    is AppEvent.OnBuyProviderChosen -> {
                        // The provider's position goes under type and the amounts are passed as
                        // received, while the tickers are upper-cased.
                        repository.logEvent(
                            eventName = "processing_choose_provider",
                            params = mapOf(
                                "type" to event.providerOrder,
                                "provider" to event.providerName,
                                "currency_from" to event.currencyFrom.uppercase(),
                                "currency_to" to event.currencyTo.uppercase(),
                                "amount_from" to event.amountFrom,
                                "amount_to" to event.amountTo
                            )
                        )
                    }
                    is AppEvent.OnBuyDisabledProviderClick -> {
                        // A click on a disabled provider reports the reason through
                        // DisabledProviderError.getName, which is paymentMethod or limits.
                        repository.logEvent(
                            eventName = "processing_choose_provider_error",
                            params = mapOf(
                                "type" to event.providerOrder,
                                "provider" to event.providerName,
                                "error" to event.error.getName()
                            )
                        )
                    }
                    is AppEvent.OnBuyOpenProviders -> {
                        // Provider lists are flattened to strings. Available codes are joined with
                        // commas. Each disabled entry is written as 'code': 'reason' and the
                        // entries are joined with commas, with no space after the comma. Example:
                        // p1 with Limits and p2 with PaymentMethod give 'p1': 'limits','p2':
                        // 'paymentMethod'. An empty list gives an empty string.
                        repository.logEvent(
                            eventName = "processing_show_available_providers",
                            params = mapOf(
                                "currency_from" to event.currencyFrom.uppercase(),
                                "currency_to" to event.currencyTo.uppercase(),
                                "set_amount" to event.amountFrom,
                                "available_providers" to event
                                    .availableProviders.joinToString(separator = ","),
                                "disabled_providers" to event.disabledProviders
                                    .map { (code, error) -> "'" + code + "': '" + error.getName() + "'" }
                                    .joinToString(separator = ",")
                            )
                        )
                    }
                    is AppEvent.OnBuyClickOffer -> {
                        // Sends the same parameter set as processing_show_available_providers
                        // above, with only the event name changed; the pay-with branch that
                        // follows repeats it again.
                        repository.logEvent(
                            eventName = "processing_tap_offer",
                            params = mapOf(
                                "currency_from" to event.currencyFrom.uppercase(),
                                "currency_to" to event.currencyTo.uppercase(),
                                "set_amount" to event.amountFrom,
                                "available_providers" to event
                                    .availableProviders.joinToString(separator = ","),
                                "disabled_providers" to event.disabledProviders
                                    .map { (code, error) -> "'" + code + "': '" + error.getName() + "'" }
                                    .joinToString(separator = ",")
                            )
                        )
                    }
                    is AppEvent.OnBuyClickPayWith -> {
                        repository.logEvent(
                            eventName = "processing_tap_pay_with",
                            params = mapOf(
                                "currency_from" to event.currencyFrom.uppercase(),
                                "currency_to" to event.currencyTo.uppercase(),
                                "set_amount" to event.amountFrom,
                                "available_providers" to event
                                    .availableProviders.joinToString(separator = ","),
                                "disabled_providers" to event.disabledProviders
                                    .map { (code, error) -> "'" + code + "': '" + error.getName() + "'" }
                                    .joinToString(separator = ",")
                            )
                        )
                    }
                    is AppEvent.OnBuyChangePaymentMethod -> {
                        // The payment method label comes from getGAName at the bottom of the file.
                        // joinToString(",") builds the same comma-joined strings as the calls
                        // above that name the separator.
                        repository.logEvent(
                            eventName = "processing_change_payment_method",
                            params = mapOf(
                                "payment_method" to event.paymentMethod.getGAName(),
                                "available_providers" to event
                                    .availableProviders.joinToString(","),
                                "disabled_providers" to event.disabledProviders
                                    .map { (code, error) -> "'" + code + "': '" + error.getName() + "'" }
                                    .joinToString(",")
                            )
                        )
                    }
                    is AppEvent.OnBuyResetPaymentMethod -> {
                        // A reset is reported as a change to the payment method all. It shares the
                        // event name with real changes and sends no provider lists.
                        repository.logEvent(
                            eventName = "processing_change_payment_method",
                            params = mapOf("payment_method" to "all")
                        )
                    }
                    is AppEvent.OnDontHaveAWallet.OnHintClick -> {
                        repository.logEvent(
                            eventName = "processing_click_no_wallet_hint"
                        )
                    }
                    is AppEvent.OnDontHaveAWallet.OnDownloadWalletClick -> {
                        repository.logEvent(
                            eventName = "processing_click_no_wallet_link"
                        )
                    }
                    is AppEvent.AppsFlyer.OnAppInstalledViaLink -> {
                        // The install-attribution report sends medium, source and campaign as
                        // received.
                        repository.logEvent(
                            eventName = "campaign_details",
                            params = mapOf(
                                "medium" to event.medium,
                                "source" to event.source,
                                "campaign" to event.campaign
                            )
                        )
                    }
                    is AppEvent.AppsFlyer.OnUniqueDeviceIdAvailable -> {
                        // The attribution id from the event is stored as the afid user property.
                        repository.setUserProperty(
                            key = "afid",
                            value = event.appsFlyerId
                        )
                    }
                    is AppEvent.AppsFlyer.OnConversionDataSuccess -> {
                        // Only non-null attribution fields become parameters, so the set of keys
                        // varies from event to event. is_first_session is always present here. The
                        // app-open and deeplink-resolved reports below take the same optional
                        // fields but have no is_first_session.
                        repository.logEvent(
                            eventName = "appsflyer_conversion",
                            params = buildMap {
                                event.referralId?.let { put("referral_id", it) }
                                event.webDeviceId?.let { put("web_device_id", it) }
                                put("is_first_session", event.isFirstSession)
                                event.deepLinkPath?.let { put("deeplink_path", it) }
                                event.utmMedium?.let { put("utm_medium", it) }
                                event.utmSource?.let { put("utm_source", it) }
                                event.utmCampaign?.let { put("utm_campaign", it) }
                                event.utmContent?.let { put("utm_content", it) }
                                event.adset?.let { put("adset", it) }
                            }
                        )
                    }
                    is AppEvent.AppsFlyer.OnAppOpenAttribution -> {
                        repository.logEvent(
                            eventName = "appsflyer_app_open",
                            params = buildMap {
                                event.referralId?.let { put("referral_id", it) }
                                event.webDeviceId?.let { put("web_device_id", it) }
                                event.deepLinkPath?.let { put("deeplink_path", it) }
                                event.utmMedium?.let { put("utm_medium", it) }
                                event.utmSource?.let { put("utm_source", it) }
                                event.utmCampaign?.let { put("utm_campaign", it) }
                                event.utmContent?.let { put("utm_content", it) }
                                event.adset?.let { put("adset", it) }
                            }
                        )
                    }
                    is AppEvent.AppsFlyer.OnDeepLinkResolved -> {
                        repository.logEvent(
                            eventName = "appsflyer_resolve_deeplink",
                            params = buildMap {
                                event.referralId?.let { put("referral_id", it) }
                                event.webDeviceId?.let { put("web_device_id", it) }
                                event.deepLinkPath?.let { put("deeplink_path", it) }
                                event.utmMedium?.let { put("utm_medium", it) }
                                event.utmSource?.let { put("utm_source", it) }
                                event.utmCampaign?.let { put("utm_campaign", it) }
                                event.utmContent?.let { put("utm_content", it) }
                                event.adset?.let { put("adset", it) }
                            }
                        )
                    }
                    is AppEvent.OnScreenShow -> {
                        // The screen's key is what gets reported as screen_name.
                        repository.logEvent(
                            eventName = "screen_view",
                            params = mapOf(
                                "screen_name" to event.screen.key
                            )
                        )
                    }
                    is AppEvent.OnCoinInfoAddCoinToWatchlist -> {
                        // The five coin-info actions each send only the ticker under coin and
                        // differ only in event name.
                        repository.logEvent(
                            eventName = "explore_coin_add_to_watchlist",
                            params = mapOf("coin" to event.ticker)
                        )
                    }
                    is AppEvent.OnCoinInfoRemoveCoinFromWatchlist -> {
                        repository.logEvent(
                            eventName = "explore_coin_remove_from_watchlist",
                            params = mapOf("coin" to event.ticker)
                        )
                    }
                    is AppEvent.OnCoinInfoShowMarketStatistics -> {
                        repository.logEvent(
                            eventName = "explore_coin_show_statistics",
                            params = mapOf("coin" to event.ticker)
                        )
                    }
                    is AppEvent.OnCoinInfoClickBuy -> {
                        repository.logEvent(
                            eventName = "explore_coin_click_buy",
                            params = mapOf("coin" to event.ticker)
                        )
                    }
                    is AppEvent.OnCoinInfoClickExchange -> {
                        repository.logEvent(
                            eventName = "explore_coin_click_exchange",
                            params = mapOf("coin" to event.ticker)
                        )
                    }
                    is AppEvent.OnCoinInfoClickTab -> {
                        // The tab label comes from a when with no else, so a new CoinInfoTab fails
                        // to compile until it gets a label here.
                        val type = when (event.tab) {
                            CoinInfoTab.OVERVIEW -> "overview"
                            CoinInfoTab.NEWS -> "news"
                            CoinInfoTab.TRANSACTIONS -> "transactions"
                            CoinInfoTab.ALERTS -> "alerts"
                        }
                        repository.logEvent(
                            eventName = "explore_coin_click_tab",
                            params = mapOf(
                                "type" to type,
                                "coin" to event.ticker
                            )
                        )
                    }
                    is AppEvent.OnCustomerIONotificationOpened -> {
                        repository.logEvent(
                            eventName = "cio_notification_open",
                            params = mapOf(
                                "cio_delivery_id" to event.cioDeliveryId
                            )
                        )
                    }
                    is AppEvent.OnNewsAddBookmark -> {
                        // newsId always goes under custom_value, and coin is added only when the
                        // article has a ticker. The share and article-click branches below use the
                        // same shape.
                        repository.logEvent(
                            eventName = "explore_news_add_bookmark",
                            params = buildMap {
                                put("custom_value", event.newsId)
                                event.ticker?.let { put("coin", it) }
                            }
                        )
                    }
                    is AppEvent.OnNewsShare -> {
                        repository.logEvent(
                            eventName = "explore_news_share",
                            params = buildMap {
                                put("custom_value", event.newsId)
                                event.ticker?.let { put("coin", it) }
                            }
                        )
                    }
                    is AppEvent.OnNewsClickArticle -> {
                        repository.logEvent(
                            eventName = "explore_news_click_article",
                            params = buildMap {
                                put("custom_value", event.newsId)
                                event.ticker?.let { put("coin", it) }
                            }
                        )
                    }
                    is AppEvent.OnNewsShowMore -> {
                        // Show-more, filter clicks and filter apply carry no parameters.
                        repository.logEvent(
                            eventName = "explore_news_show_more"
                        )
                    }
                    is AppEvent.OnNewsClickFilters -> {
                        repository.logEvent(
                            eventName = "explore_news_click_filters"
                        )
                    }
                    is AppEvent.OnNewsApplyFilters -> {
                        repository.logEvent(
                            eventName = "explore_news_filter"
                        )
                    }
                    is AppEvent.OnSettings.ItemClick -> {
                        // The settings item is mapped to its label by getGAValue at the bottom of
                        // the file; for example, MY_ADDRESSES becomes addresses.
                        repository.logEvent(
                            eventName = "settings_click_item",
                            params = mapOf(
                                "type" to event.item.getGAValue()
                            )
                        )
                    }
                    is AppEvent.OnSettings.NotificationCenter.TogglePushNotifications -> {
                        // isOn true gives on and false gives off. The channel label from
                        // getFirebaseName goes under custom_value.
                        val type = when {
                            event.isOn -> "on"
                            else -> "off"
                        }
                        repository.logEvent(
                            eventName = "settings_toggle_push_notifications",
                            params = mapOf(
                                "type" to type,
                                "custom_value" to event.channel.getFirebaseName()
                            )
                        )
                    }
                    is AppEvent.OnSettings.NotificationCenter.OnToggleNotificationsChanged -> {
                        // The user property key is the channel's label, and the value is true or
                        // false as text. Example: enabling PriceChanges sets push_price_movements
                        // to true.
                        repository.setUserProperty(
                            key = event.channel.getFirebaseName(),
                            value = event.isEnabled.toString()
                        )
                    }
                    is AppEvent.OnSettings.NotificationCenter.OnShowWarning -> {
                        // The warning kind is reported through getGAValue under custom_value.
                        repository.logEvent(
                            eventName = "settings_notifications_show_warning",
                            params = mapOf(
                                "custom_value" to event.warningType.getGAValue()
                            )
                        )
                    }
                    is AppEvent.OnSettings.ChangeAppearance -> {
                        // DARK, LIGHT and FOLLOW_SYSTEM become dark, light and follow_system. This
                        // is a logged event, whereas OnChangeTheme above sets a user property.
                        repository.logEvent(
                            eventName = "settings_appearance_change",
                            params = mapOf("type" to event.appearance.getFirebaseName())
                        )
                    }
                    is AppEvent.OnSettings.ChangeLanguage -> {
                        // The language string is passed as received. OnLanguageChanged further
                        // down records a language code as a user property instead.
                        repository.logEvent(
                            eventName = "settings_language_change",
                            params = mapOf("language" to event.language)
                        )
                    }
                    is AppEvent.OnAccount.PasswordChangedSuccess -> {
                        // The three account events carry no parameters.
                        repository.logEvent(
                            eventName = "settings_change_password_success"
                        )
                    }
                    is AppEvent.OnAccount.LogOut -> {
                        repository.logEvent(
                            eventName = "settings_logout"
                        )
                    }
                    is AppEvent.OnAccount.Delete -> {
                        repository.logEvent(
                            eventName = "settings_account_delete"
                        )
                    }
                    is AppEvent.Explore.ClickOnSection -> {
                        // The section value is passed as received under type.
                        repository.logEvent(
                            eventName = "explore_fall_into_category",
                            params = mapOf("type" to event.section)
                        )
                    }
                    is AppEvent.Explore.ClickOnCoin -> {
                        // Explore.ClickOnCoin and ExploreCoins.ClickOnCoin further down both log
                        // explore_click_coin with the ticker under coin, so the two sources merge
                        // in reports.
                        repository.logEvent(
                            eventName = "explore_click_coin",
                            params = mapOf("coin" to event.ticker)
                        )
                    }
                    is AppEvent.Explore.ChangeTimeframe -> {
                        // The period is mapped to a short label by Period.getGA; for example,
                        // Change24H becomes 1d.
                        repository.logEvent(
                            eventName = "explore_change_timeframe",
                            params = mapOf("type" to event.period.getGA())
                        )
                    }
                    is AppEvent.Explore.Watchlist.OnWatchlistChanged -> {
                        // One event writes two user properties: the tickers joined with commas,
                        // and their count. Example: BTC and ETH give BTC,ETH and 2, while an empty
                        // watchlist gives an empty string and 0.
                        repository.setUserProperty(
                            key = "watchlist",
                            value = event.tickers.joinToString(separator = ",")
                        )
                        repository.setUserProperty(
                            key = "watchlist_length",
                            value = event.tickers.size.toString()
                        )
                    }
                    is AppEvent.ExploreCoins.ClickOnCoin -> {
                        repository.logEvent(
                            eventName = "explore_click_coin",
                            params = mapOf("coin" to event.coinTicker)
                        )
                    }
                    is AppEvent.ExploreCoins.OnSearchSuccess -> {
                        repository.logEvent(
                            eventName = "explore_search_coin",
                            params = mapOf("custom_value" to event.customValue)
                        )
                    }
                    is AppEvent.OnQuestionnaire.SurveyBannerClick -> {
                        // The four survey events all send the event's customValue under
                        // custom_value, and only the event name varies.
                        repository.logEvent(
                            eventName = "survey_banner_click",
                            params = mapOf("custom_value" to event.customValue)
                        )
                    }
                    is AppEvent.OnQuestionnaire.SurveyBannerClose -> {
                        repository.logEvent(
                            eventName = "survey_banner_close",
                            params = mapOf("custom_value" to event.customValue)
                        )
                    }
                    is AppEvent.OnQuestionnaire.SurveyCancel -> {
                        repository.logEvent(
                            eventName = "survey_cancel",
                            params = mapOf("custom_value" to event.customValue)
                        )
                    }
                    is AppEvent.OnQuestionnaire.SurveySubmitSuccess -> {
                        repository.logEvent(
                            eventName = "survey_submit_success",
                            params = mapOf("custom_value" to event.customValue)
                        )
                    }
                    is AppEvent.OnLanguageChanged -> {
                        // The language code is stored as the app_language user property, separate
                        // from the settings_language_change event.
                        repository.setUserProperty(
                            key = "app_language",
                            value = event.languageCode
                        )
                    }
                    is AppEvent.OnSupportClickEnterChat -> {
                        repository.logEvent(
                            eventName = "support_click_enter_chat"
                        )
                    }
                    is AppEvent.OnIDKWTD.OnLearnMoreClick -> {
                        // Transaction parameters come from Transaction.getGA: the id, the status
                        // label and the Float or Fixed kind.
                        repository.logEvent(
                            eventName = "tx_click_idkwtd",
                            params = event.transaction.getGA()
                        )
                    }
                    is AppEvent.OnIDKWTD.OnArticleClick -> {
                        // A fixed type literal is sent, and nothing is read from the event.
                        repository.logEvent(
                            eventName = "click_outbound_link",
                            params = mapOf(
                                "type" to "idkwtd blog article"
                            )
                        )
                    }
                    is AppEvent.OnWtpSet -> {
                        // wtp is stored as the text from its toString.
                        repository.setUserProperty(
                            key = "wtp",
                            value = event.wtp.toString()
                        )
                    }
                    is AppEvent.OnBaseCreatedTransactionEvent.OnQrCodeClick -> {
                        // QR views send the transaction map without a type key. The hash-click and
                        // copy branches below pass the element, which Transaction.getGA adds as
                        // type.
                        repository.logEvent(
                            eventName = "tx_view_qr",
                            params = event.transaction.getGA()
                        )
                    }
                    is AppEvent.OnBaseCreatedTransactionEvent.OnHashClick -> {
                        repository.logEvent(
                            eventName = "tx_click_hash",
                            params = event.transaction.getGA(event.element)
                        )
                    }
                    is AppEvent.OnBaseCreatedTransactionEvent.OnElementCopy -> {
                        repository.logEvent(
                            eventName = "tx_copy_element",
                            params = event.transaction.getGA(event.element)
                        )
                    }
                    is AppEvent.OnConfiguration.OnScreenResolution -> {
                        // Width and height are joined with x; for example, 1080 and 2400 give
                        // 1080x2400.
                        repository.setUserProperty(
                            key = "screen_resolution",
                            value = event.screenWidth.toString() + "x" + event.screenHeight.toString()
                        )
                    }
                    is AppEvent.OnConfiguration.OnPixelRatio -> {
                        // The ratio is stored as the text from its toString.
                        repository.setUserProperty(
                            key = "pixel_ratio",
                            value = event.pixelRatio.toString()
                        )
                    }
                    is AppEvent.InAppUpdates.UpdateStart -> {
                        // The four in-app update events map one-to-one to event names with no
                        // parameters.
                        repository.logEvent(
                            eventName = "app_update_click"
                        )
                    }
                    is AppEvent.InAppUpdates.UpdateDownloadSuccess -> {
                        repository.logEvent(
                            eventName = "app_update_download_success"
                        )
                    }
                    is AppEvent.InAppUpdates.UpdateFailure -> {
                        repository.logEvent(
                            eventName = "app_update_failed"
                        )
                    }
                    is AppEvent.InAppUpdates.UpdateCancellation -> {
                        repository.logEvent(
                            eventName = "app_update_skip"
                        )
                    }
                    is AppEvent.OnFeedback.OnEmojiChoose -> {
                        // The chosen emoji value goes under type as received.
                        repository.logEvent(
                            eventName = "tx_feedback_choose_emoji",
                            params = mapOf("type" to event.value)
                        )
                    }
                    is AppEvent.MyAddresses.OnClickTab -> {
                        // RECENT and SAVED map to recent and saved. The when has no else, so a new
                        // tab must be added here.
                        repository.logEvent(
                            eventName = "settings_addresses_click_tab",
                            params = mapOf(
                                "type" to when (event.tab) {
                                    MyAddressesTab.RECENT -> "recent"
                                    MyAddressesTab.SAVED -> "saved"
                                }
                            )
                        )
                    }
                    is AppEvent.MyAddresses.SaveAddress -> {
                        // The four address events each send only the coin.
                        repository.logEvent(
                            eventName = "settings_addresses_save_address",
                            params = mapOf("coin" to event.coin)
                        )
                    }
                    is AppEvent.MyAddresses.SaveRecent -> {
                        repository.logEvent(
                            eventName = "settings_addresses_save_recent",
                            params = mapOf("coin" to event.coin)
                        )
                    }
                    is AppEvent.MyAddresses.RecentRemove -> {
                        repository.logEvent(
                            eventName = "settings_addresses_recent_remove",
                            params = mapOf("coin" to event.coin)
                        )
                    }
                    is AppEvent.MyAddresses.SavedRemove -> {
                        repository.logEvent(
                            eventName = "settings_addresses_saved_remove",
                            params = mapOf("coin" to event.coin)
                        )
                    }
                    is AppEvent.RateUs.OnPositiveBannerClick -> {
                        // The rate-us events share two event names, rate_us_click_inapp_review and
                        // rate_us_click_negative_feedback. The type literal (banner, deeplink or
                        // settings) records where the action came from.
                        repository.logEvent(
                            eventName = "rate_us_click_inapp_review",
                            params = mapOf("type" to "banner")
                        )
                    }
                    is AppEvent.RateUs.OnNegativeBannerClick -> {
                        repository.logEvent(
                            eventName = "rate_us_click_negative_feedback",
                            params = mapOf("type" to "banner")
                        )
                    }
                    is AppEvent.RateUs.OnInAppReviewDeeplink -> {
                        repository.logEvent(
                            eventName = "rate_us_click_inapp_review",
                            params = mapOf("type" to "deeplink")
                        )
                    }
                    is AppEvent.RateUs.OnNegativeFeedbackDeeplink -> {
                        repository.logEvent(
                            eventName = "rate_us_click_negative_feedback",
                            params = mapOf("type" to "deeplink")
                        )
                    }
                    is AppEvent.RateUs.OnFeedbackSent -> {
                        // Tags go under type and the comment under custom_value, both as received.
                        repository.logEvent(
                            eventName = "rate_us_feedback_sent",
                            params = mapOf(
                                "type" to event.tags,
                                "custom_value" to event.comment
                            )
                        )
                    }
                    is AppEvent.RateUs.OnSettingsRateUsClick -> {
                        repository.logEvent(
                            eventName = "rate_us_click_inapp_review",
                            params = mapOf("type" to "settings")
                        )
                    }
                    is AppEvent.History.OnHistoryDownloadCsv -> {
                        repository.logEvent(
                            eventName = "history_download_csv"
                        )
                    }
                    is AppEvent.History.OnHistoryExchangeNow -> {
                        repository.logEvent(
                            eventName = "history_click_exchange_now"
                        )
                    }
                    is AppEvent.OnF2CImprovementStep2AbStarted -> {
                        // Two more ab_visibility reports, each identified by its type literal like
                        // the A/B branches at the top.
                        repository.logEvent(
                            eventName = "ab_visibility",
                            params = mapOf(
                                "type" to "aggregator_first",
                                "ab_variant" to event.abVariant
                            )
                        )
                    }
                    is AppEvent.OnF2CProgressBarAbStarted -> {
                        repository.logEvent(
                            eventName = "ab_visibility",
                            params = mapOf(
                                "type" to "f2c_progress_bar",
                                "ab_variant" to event.abVariant
                            )
                        )
                    }
                    is AppEvent.OnGetRegion -> {
                        // The country code becomes the ipcountry user property.
                        repository.setUserProperty(
                            key = "ipcountry",
                            value = event.countryCode
                        )
                    }
                    is AppEvent.OnSell.OnSellClick -> {
                        repository.logEvent(
                            eventName = "navigation_click_sell"
                        )
                    }
                    is AppEvent.OnSell.OnDrareRaShown -> {
                        // Reports the widget load with only the transaction id.
                        repository.logEvent(
                            eventName = "processing_load_widget",
                            params = mapOf(
                                "transaction_id" to event.transactionId
                            )
                        )
                    }
                    is AppEvent.Onboarding.StartJourneyQuestionAnswer -> {
                        // The answer is reported as fixed button text rather than the enum name.
                        // The when has no else, so every StartJourneyAnswer needs a text here.
                        repository.logEvent(
                            eventName = "onboarding_answer_question",
                            params = mapOf(
                                "type" to when (event.answer) {
                                    StartJourneyAnswer.Yes -> "Yes, I do have crypto"
                                    StartJourneyAnswer.No -> "Not yet, show me how"
                                }
                            )
                        )
                    }
                    is AppEvent.Onboarding.SkipClick -> {
                        repository.logEvent(
                            eventName = "onboarding_click_skip"
                        )
                    }
                    is AppEvent.Onboarding.SignUpClick -> {
                        repository.logEvent(
                            eventName = "onboarding_click_signup"
                        )
                    }
                    is AppEvent.Onboarding.GetStartedClick -> {
                        // The screen key is always the key of ONBOARDING_WELCOME, taken from the
                        // constant rather than the event.
                        repository.logEvent(
                            eventName = "onboarding_click_get_started",
                            params = mapOf(
                                "screen" to AppEventScreen.ONBOARDING_WELCOME.key
                            )
                        )
                    }
                    is AppEvent.Onboarding.GetWalletClick -> {
                        repository.logEvent(
                            eventName = "onboarding_guide_click_get_wallet"
                        )
                    }
                    is AppEvent.Onboarding.BuyClick -> {
                        repository.logEvent(
                            eventName = "onboarding_guide_click_buy"
                        )
                    }
                    is AppEvent.Onboarding.ProActionClick -> {
                        // The button is mapped by OnboardingProActionButton.getGA to exchange, buy
                        // or explore.
                        repository.logEvent(
                            eventName = "onboarding_click_promo",
                            params = mapOf(
                                "type" to event.actionButton.getGA()
                            )
                        )
                    }
                    is AppEvent.Promocode.IHavePromocodeClick -> {
                        // The entry point is reported as tx_type, as received.
                        repository.logEvent(
                            eventName = "processing_promocode_expand_field",
                            params = mapOf(
                                "tx_type" to event.entryPoint
                            )
                        )
                    }
                    is AppEvent.Promocode.ApplyPromocodeSuccess -> {
                        // A successful code goes under applied_promocode, the same key the
                        // calculator reports use. A failed code in the next branch goes under
                        // custom_value.
                        repository.logEvent(
                            eventName = "processing_promocode_applied",
                            params = mapOf(
                                "tx_type" to event.entryPoint,
                                "applied_promocode" to event.promocodeValue
                            )
                        )
                    }
                    is AppEvent.Promocode.ApplyPromocodeError -> {
                        repository.logEvent(
                            eventName = "processing_promocode_error",
                            params = mapOf(
                                "tx_type" to event.entryPoint,
                                "custom_value" to event.promocodeValue
                            )
                        )
                    }
                    is AppEvent.GalveVo.OnStoryError -> {
                        // A missing error message is sent as an empty string, so error is always
                        // present. OnStoryGameError further down logs the same story_error name
                        // with a different set of keys.
                        repository.logEvent(
                            eventName = "story_error",
                            params = mapOf(
                                "type" to event.errorType,
                                "error" to (event.errorMessage ?: "")
                            )
                        )
                    }
                    is AppEvent.GalveVo.OnStoryCtaClicked -> {
                        // The non-game story events send every field as received and do no null
                        // handling.
                        repository.logEvent(
                            eventName = "story_cta_clicked",
                            params = mapOf(
                                "story_group_id" to event.storyId,
                                "story_group_title" to event.storyTitle,
                                "story_index" to event.storySlideIndex
                            )
                        )
                    }
                    is AppEvent.GalveVo.OnStoryGroupOpened -> {
                        repository.logEvent(
                            eventName = "story_group_opened",
                            params = mapOf(
                                "story_group_id" to event.storyId,
                                "story_group_title" to event.storyTitle
                            )
                        )
                    }
                    is AppEvent.GalveVo.OnStoryViewed -> {
                        repository.logEvent(
                            eventName = "story_viewed",
                            params = mapOf(
                                "story_group_id" to event.storyId,
                                "story_group_title" to event.storyTitle,
                                "story_index" to event.storySlideIndex
                            )
                        )
                    }
                    is AppEvent.GalveVo.OnStoryComponentInteraction -> {
                        repository.logEvent(
                            eventName = "story_component_interaction",
                            params = mapOf(
                                "story_group_id" to event.storyId,
                                "story_group_title" to event.storyTitle,
                                "story_index" to event.storySlideIndex,
                                "type" to event.componentName
                            )
                        )
                    }
                    is AppEvent.GalveVo.OnStoryLeaveResponse -> {
                        repository.logEvent(
                            eventName = "story_leave_response",
                            params = mapOf(
                                "story_group_id" to event.storyId,
                                "story_group_title" to event.storyTitle,
                                "story_index" to event.storySlideIndex,
                                "type" to event.widgetType,
                                "story_response" to event.answer,
                                "custom_value" to event.widgetValue
                            )
                        )
                    }
                    is AppEvent.GalveVo.OnStartGame -> {
                        // Every field is optional, and each key is added only when its field is
                        // non-null. Example: a game start with no id, title or slide index sends
                        // an empty map.
                        repository.logEvent(
                            eventName = "story_game_start",
                            params = buildMap {
                                event.storyId?.let {
                                    // storyId and storySlideIndex are converted with toInt() and
                                    // sent as Int values. The non-game story events pass these
                                    // fields as they arrive.
                                    put("story_group_id", it.toInt())
                                }
                                event.storyTitle?.let {
                                    put("story_group_title", it)
                                }
                                event.storySlideIndex?.let {
                                    put("story_index", it.toInt())
                                }
                            }
                        )
                    }
                    is AppEvent.GalveVo.OnCloseGame -> {
                        // Builds the same optional-field map as the game start.
                        repository.logEvent(
                            eventName = "story_game_close",
                            params = buildMap {
                                event.storyId?.let {
                                    put("story_group_id", it.toInt())
                                }
                                event.storyTitle?.let {
                                    put("story_group_title", it)
                                }
                                event.storySlideIndex?.let {
                                    put("story_index", it.toInt())
                                }
                            }
                        )
                    }
                    is AppEvent.GalveVo.OnStoryGameEvent -> {
                        // The game event type is added under type only when it is present.
                        repository.logEvent(
                            eventName = "story_game_event",
                            params = buildMap {
                                event.storyId?.let {
                                    put("story_group_id", it.toInt())
                                }
                                event.storyTitle?.let {
                                    put("story_group_title", it)
                                }
                                event.storySlideIndex?.let {
                                    put("story_index", it.toInt())
                                }
                                event.gameEventType?.let {
                                    put("type", it)
                                }
                            }
                        )
                    }
                    is AppEvent.GalveVo.OnStoryGameFinish -> {
                        // When present, the score is reported under the type key.
                        repository.logEvent(
                            eventName = "story_game_finish",
                            params = buildMap {
                                event.storyId?.let {
                                    put("story_group_id", it.toInt())
                                }
                                event.storyTitle?.let {
                                    put("story_group_title", it)
                                }
                                event.storySlideIndex?.let {
                                    put("story_index", it.toInt())
                                }
                                event.score?.let {
                                    put("type", it)
                                }
                            }
                        )
                    }
                    is AppEvent.GalveVo.OnStoryGameError -> {
                        // Same event name as OnStoryError above. Here type is always set from
                        // errorType, the id, title and index stay optional, and no error key is
                        // sent.
                        repository.logEvent(
                            eventName = "story_error",
                            params = buildMap {
                                event.storyId?.let {
                                    put("story_group_id", it.toInt())
                                }
                                event.storyTitle?.let {
                                    put("story_group_title", it)
                                }
                                event.storySlideIndex?.let {
                                    put("story_index", it.toInt())
                                }
                                put("type", event.errorType)
                            }
                        )
                    }
                    AppEvent.Badges.TooltipClick -> {
                        // A fixed type literal labels the tooltip, since the event has no fields.
                        repository.logEvent(
                            eventName = "processing_view_modal",
                            params = mapOf("type" to "loyalty badges")
                        )
                    }
                    is AppEvent.ReferralPromo -> when (event) {
                        is AppEvent.ReferralPromo.BannerClick -> {
                            // Every referral report gets device_id, custom_value and utm_campaign
                            // from buildReferralParams. The nested when picks the event name and
                            // any extra keys.
                            repository.logEvent(
                                eventName = "banner_click",
                                params = buildReferralParams(
                                    customValue = "Earn up to 200 usd"
                                )
                            )
                        }
                        is AppEvent.ReferralPromo.InBannerModalClick -> {
                            // The event's additionalParams value is sent as a single parameter
                            // under a key of the same name.
                            repository.logEvent(
                                eventName = "in_banner_modal_click",
                                params = buildReferralParams(
                                    customValue = "Earn up to 200 usd",
                                    additionalParams = mapOf(
                                        "additional_params" to event.additionalParams
                                    )
                                )
                            )
                        }
                        is AppEvent.ReferralPromo.InviteClick -> {
                            // Invite and share-link clicks send the source type under type.
                            repository.logEvent(
                                eventName = "invite_click",
                                params = buildReferralParams(
                                    customValue = "Earn up to 200 usd",
                                    additionalParams = mapOf(
                                        "type" to event.sourceType
                                    )
                                )
                            )
                        }
                        is AppEvent.ReferralPromo.ClickShareLink -> {
                            repository.logEvent(
                                eventName = "click_share_link",
                                params = buildReferralParams(
                                    customValue = "Earn up to 200 usd",
                                    additionalParams = mapOf(
                                        "type" to event.sourceType
                                    )
                                )
                            )
                        }
                        is AppEvent.ReferralPromo.PromoBannerJoinClick -> {
                            // Shares promo_banner_join_click with the promo group further down.
                            // This version is told apart by its utm_campaign and custom_value
                            // keys.
                            repository.logEvent(
                                eventName = "promo_banner_join_click",
                                params = buildReferralParams(
                                    customValue = "Earn up to 200 usd",
                                    additionalParams = mapOf("type" to "top")
                                )
                            )
                        }
                        AppEvent.ReferralPromo.ClickExploreJalvenoEnded -> {
                            // The ended-campaign click uses the same helper with a different
                            // custom_value text.
                            repository.logEvent(
                                eventName = "click_explore_jalveno",
                                params = buildReferralParams(
                                    customValue = "referral campaign has ended",
                                    additionalParams = mapOf("type" to "top")
                                )
                            )
                        }
                    }
                    is AppEvent.Safepal.WalletModalShown -> {
                        // The wallet modal, download and copy events send the four fixed keys from
                        // buildSafepalParams with the screen's key. Wrapping them in buildMap
                        // yields the same entries.
                        repository.logEvent(
                            eventName = "safepal_wallet_modal_shown",
                            params = buildMap {
                                putAll(buildSafepalParams(screen = event.screen))
                            }
                        )
                    }
                    is AppEvent.Safepal.WalletDownloadClick -> {
                        repository.logEvent(
                            eventName = "safepal_wallet_download_click",
                            params = buildMap {
                                putAll(buildSafepalParams(screen = event.screen))
                            }
                        )
                    }
                    is AppEvent.Safepal.PromocodeCopyClick -> {
                        repository.logEvent(
                            eventName = "safepal_promocode_copy_click",
                            params = buildMap {
                                putAll(buildSafepalParams(screen = event.screen))
                            }
                        )
                    }
                    AppEvent.Safepal.YouWonBottomSheetShown -> {
                        // Promo result views read the user id and device id at handling time. A
                        // signed-out user is sent with an empty uid through orEmpty. Win and lose
                        // share the event name and differ only in result.
                        repository.logEvent(
                            eventName = "promo_result_view",
                            params = buildMap {
                                put("uid", authDataFeature.getUserId().orEmpty())
                                put("device_id", deviceIdFeature.getDeviceId())
                                put("promo_id", "safepal_giveaway_2026")
                                put("result", "win")
                            }
                        )
                    }
                    AppEvent.Safepal.YouLostBottomSheetShown -> {
                        repository.logEvent(
                            eventName = "promo_result_view",
                            params = buildMap {
                                put("uid", authDataFeature.getUserId().orEmpty())
                                put("device_id", deviceIdFeature.getDeviceId())
                                put("promo_id", "safepal_giveaway_2026")
                                put("result", "lose")
                            }
                        )
                    }
                    AppEvent.Safepal.PromoInfoShown -> {
                        // Each remaining promo event sends uid, device_id and promo_id built the
                        // same way. Only the event name changes, plus value yes for the entry
                        // confirmation.
                        repository.logEvent(
                            eventName = "promo_info_view",
                            params = buildMap {
                                put("uid", authDataFeature.getUserId().orEmpty())
                                put("device_id", deviceIdFeature.getDeviceId())
                                put("promo_id", "safepal_giveaway_2026")
                            }
                        )
                    }
                    AppEvent.Safepal.PromoInfoJoinClick -> {
                        repository.logEvent(
                            eventName = "promo_info_join_click",
                            params = buildMap {
                                put("uid", authDataFeature.getUserId().orEmpty())
                                put("device_id", deviceIdFeature.getDeviceId())
                                put("promo_id", "safepal_giveaway_2026")
                            }
                        )
                    }
                    AppEvent.Safepal.PromoBannerShown -> {
                        repository.logEvent(
                            eventName = "promo_banner_view",
                            params = buildMap {
                                put("uid", authDataFeature.getUserId().orEmpty())
                                put("device_id", deviceIdFeature.getDeviceId())
                                put("promo_id", "safepal_giveaway_2026")
                            }
                        )
                    }
                    AppEvent.Safepal.PromoBannerJoinClick -> {
                        // promo_banner_join_click is also the name used by
                        // ReferralPromo.PromoBannerJoinClick, and the promo_id key separates these
                        // reports.
                        repository.logEvent(
                            eventName = "promo_banner_join_click",
                            params = buildMap {
                                put("uid", authDataFeature.getUserId().orEmpty())
                                put("device_id", deviceIdFeature.getDeviceId())
                                put("promo_id", "safepal_giveaway_2026")
                            }
                        )
                    }
                    AppEvent.Safepal.PromoEntryConfirmedShown -> {
                        repository.logEvent(
                            eventName = "promo_entry_confirmed",
                            params = buildMap {
                                put("value", "yes")
                                put("uid", authDataFeature.getUserId().orEmpty())
                                put("device_id", deviceIdFeature.getDeviceId())
                                put("promo_id", "safepal_giveaway_2026")
                            }
                        )
                    }
                    AppEvent.Safepal.PromoImFeelingLuckyClick -> {
                        repository.logEvent(
                            eventName = "promo_retry_click",
                            params = buildMap {
                                put("uid", authDataFeature.getUserId().orEmpty())
                                put("device_id", deviceIdFeature.getDeviceId())
                                put("promo_id", "safepal_giveaway_2026")
                            }
                        )
                    }
                    AppEvent.Safepal.PromoExploreJalvenoClick -> {
                        repository.logEvent(
                            eventName = "promo_explore_jalveno_click",
                            params = buildMap {
                                put("uid", authDataFeature.getUserId().orEmpty())
                                put("device_id", deviceIdFeature.getDeviceId())
                                put("promo_id", "safepal_giveaway_2026")
                            }
                        )
                    }
                    AppEvent.Safepal.PromoLearnMoreClick -> {
                        repository.logEvent(
                            eventName = "promo_learn_more_click",
                            params = buildMap {
                                put("uid", authDataFeature.getUserId().orEmpty())
                                put("device_id", deviceIdFeature.getDeviceId())
                                put("promo_id", "safepal_giveaway_2026")
                            }
                        )
                    }
                    AppEvent.Safepal.PromoViewPastWinnersClick -> {
                        repository.logEvent(
                            eventName = "promo_view_past_winners_click",
                            params = buildMap {
                                put("uid", authDataFeature.getUserId().orEmpty())
                                put("device_id", deviceIdFeature.getDeviceId())
                                put("promo_id", "safepal_giveaway_2026")
                            }
                        )
                    }
                    AppEvent.Safepal.PromoBannerShareClick -> {
                        repository.logEvent(
                            eventName = "promo_banner_share_click",
                            params = buildMap {
                                put("uid", authDataFeature.getUserId().orEmpty())
                                put("device_id", deviceIdFeature.getDeviceId())
                                put("promo_id", "safepal_giveaway_2026")
                            }
                        )
                    }
                    AppEvent.Safepal.PromoBannerInfoClick -> {
                        repository.logEvent(
                            eventName = "promo_banner_info_click",
                            params = buildMap {
                                put("uid", authDataFeature.getUserId().orEmpty())
                                put("device_id", deviceIdFeature.getDeviceId())
                                put("promo_id", "safepal_giveaway_2026")
                            }
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Combines fixed platform, partner and link_type values with the screen's key. Each call
     * returns a new map with four entries.
     */
    private fun buildSafepalParams(screen: SafepalWalletScreen): Map<String, String> {
        return mapOf(
            "platform" to "android",
            "partner" to "safepal",
            "screen" to screen.key,
            "link_type" to "button"
        )
    }

    /**
     * Adds the device id, the given custom value and a fixed utm_campaign, then applies
     * putAll(additionalParams) last. An extra key with the same name therefore replaces the base
     * value. Example: additionalParams with type top adds a fourth key, while one holding
     * custom_value would replace customValue.
     */
    private fun buildReferralParams(
        customValue: String,
        additionalParams: Map<String, String> = emptyMap(),
    ): Map<String, String> {
        return buildMap {
            put("device_id", deviceIdFeature.getDeviceId())
            put("custom_value", customValue)
            put("utm_campaign", "referral_promo")
            putAll(additionalParams)
        }
    }

}

/**
 * Maps each PaymentMethod to its report label. Only Card is lower-cased; the rest keep the
 * constant's spelling. The when has no else, so a new method must be added here before the file
 * compiles.
 */
private fun PaymentMethod.getGAName() = when (this) {
    PaymentMethod.Card -> "card"
    PaymentMethod.WireTransfer -> "WireTransfer"
    PaymentMethod.GbpBankTransfer -> "GbpBankTransfer"
    PaymentMethod.Ach -> "Ach"
    PaymentMethod.Sepa -> "Sepa"
    PaymentMethod.PayPal -> "PayPal"
    PaymentMethod.Simplex -> "Simplex"
    PaymentMethod.GooglePay -> "GooglePay"
    PaymentMethod.Sbp -> "Sbp"
    PaymentMethod.Bpay -> "Bpay"
    PaymentMethod.PayId -> "PayId"
    PaymentMethod.Revolut -> "Revolut"
    PaymentMethod.Piastrix -> "Piastrix"
    PaymentMethod.YellowCard -> "YellowCard"
    PaymentMethod.Pix -> "Pix"
    PaymentMethod.Poli -> "Poli"
    PaymentMethod.AstroPay -> "AstroPay"
    PaymentMethod.Ideal -> "Ideal"
    PaymentMethod.Sofort -> "Sofort"
    PaymentMethod.Interac -> "Interac"
    PaymentMethod.Codi -> "Codi"
    PaymentMethod.BankTransfer -> "BankTransfer"
    PaymentMethod.Spei -> "Spei"
    PaymentMethod.Skrill -> "Skrill"
    PaymentMethod.Oxxo -> "Oxxo"
    PaymentMethod.Venmo -> "Venmo"
    PaymentMethod.Unknown -> "Unknown"
}

/**
 * The sign-up and log-in method enums both report email or google.
 */
private fun SignUpMethod.getName() = when (this) {
    SignUpMethod.EMAIL -> "email"
    SignUpMethod.GOOGLE -> "google"
}

private fun LogInMethod.getName() = when (this) {
    LogInMethod.EMAIL -> "email"
    LogInMethod.GOOGLE -> "google"
}

/**
 * Any transaction that is not a Transaction.Float, whatever its subtype, reports as Fixed.
 */
private fun transactionKind(transaction: Transaction) = when (transaction) {
    is Transaction.Float -> "Float"
    else -> "Fixed"
}

private fun RateType.getGA() = when (this) {
    RateType.FLOAT -> "float"
    // FIXED is reported as fix.
    RateType.FIXED -> "fix"
}

private fun DisabledProviderError.getName() = when (this) {
    DisabledProviderError.PaymentMethod -> "paymentMethod"
    DisabledProviderError.Limits -> "limits"
}

private fun FixedTransactionAmountType.getGA() = when (this) {
    FixedTransactionAmountType.FROM -> "from"
    FixedTransactionAmountType.TO -> "to"
}

/**
 * These strings match the alert entries in getFirebaseName, so both functions report an alert
 * kind with the same value.
 */
private fun NotificationsWarningType.getGAValue() = when (this) {
    NotificationsWarningType.AlertsMovement -> "price_movement_alert"
    NotificationsWarningType.AlertsTargetPrice -> "target_price_alert"
}

/**
 * These labels serve as the custom_value in toggle reports and as the user property key in
 * OnToggleNotificationsChanged, so changing a label also changes which user property is written.
 */
private fun PushNotificationsChannel.getFirebaseName() = when (this) {
    PushNotificationsChannel.PriceChanges -> "push_price_movements"
    PushNotificationsChannel.ProductUpdates -> "push_product_updates"
    PushNotificationsChannel.MarketingMessages -> "push_marketing"
    PushNotificationsChannel.AlertsMovement -> "price_movement_alert"
    PushNotificationsChannel.AlertsTargetPrice -> "target_price_alert"
}

private fun AlertsEventType.getName() = when (this) {
    AlertsEventType.TARGET -> "target"
    AlertsEventType.MOVEMENT -> "movement"
    AlertsEventType.UNKNOWN -> "unknown"
}

/**
 * Change24H reports as 1d and Change1M as 1m.
 */
private fun Period.getGA() = when (this) {
    Period.Change1H -> "1h"
    Period.Change24H -> "1d"
    Period.Change1W -> "1w"
    Period.Change1M -> "1m"
}

private fun AlertEventDirection.getName() = when (this) {
    AlertEventDirection.SINGLE -> "single"
    AlertEventDirection.BOTH -> "both"
}

/**
 * The labels are not derived from the constant names; TWICEADAY reports as 12Hours.
 */
private fun AlertEventFrequency.getName() = when (this) {
    AlertEventFrequency.EVERYTIME -> "Everytime"
    AlertEventFrequency.ONCE -> "Once"
    AlertEventFrequency.TWICEADAY -> "12Hours"
}

private fun CurrencyType.getGA() = when (this) {
    CurrencyType.TOP -> "top"
    CurrencyType.ALL -> "all"
}

private fun OnboardingProActionButton.getGA() = when (this) {
    OnboardingProActionButton.Exchange -> "exchange"
    OnboardingProActionButton.Buy -> "buy"
    OnboardingProActionButton.Explore -> "explore"
}

/**
 * The labels mix spaces and underscores, for example rate us and crypto_alerts, and are sent
 * exactly as written.
 */
private fun SettingsItem.getGAValue(): String =
    when (this) {
        SettingsItem.RATE_US -> "rate us"
        SettingsItem.NOTIFICATION_CENTER -> "notification center"
        SettingsItem.LANGUAGE -> "language"
        SettingsItem.APPEARANCE -> "appearance"
        SettingsItem.FAQ -> "faq"
        SettingsItem.TERMS_OF_USE -> "terms"
        SettingsItem.PRIVACY_POLICY -> "privacy policy"
        SettingsItem.MY_ADDRESSES -> "addresses"
        SettingsItem.CRYPTO_ALERTS -> "crypto_alerts"
    }

private fun SettingsAppearance.getFirebaseName() = when (this) {
    SettingsAppearance.DARK -> "dark"
    SettingsAppearance.LIGHT -> "light"
    SettingsAppearance.FOLLOW_SYSTEM -> "follow_system"
}

/**
 * Builds the shared transaction map: the id, the status label and the kind from transactionKind,
 * plus type when a non-null element is given. toMap returns a separate read-only map. Here tx_type
 * holds Float or Fixed, whereas other reports put c2c or f2c under the same key. Example: a Float
 * transaction with element hash gives four keys with tx_type Float.
 */
private fun Transaction.getGA(type: String? = null): Map<String, String> =
    mutableMapOf(
        "transaction_id" to id,
        "tx_status" to status.label,
        "tx_type" to transactionKind(this)
    ).apply {
        type?.let { put("type", it) }
    }.toMap()
