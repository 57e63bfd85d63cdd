/*
 * Forwards the app's analytics events to the CustomerIO repository. observeEvents starts a
 * coroutine on the injected scope that collects AppEventsFeature's event flow and passes each
 * event to handleEvent. handleEvent picks an event name, builds an attribute map and makes one
 * repository call; for event kinds it does not list, it does nothing. Several event kinds share
 * one event name and differ only by attributes such as type or calculator_field. Nullable fields
 * are mostly left out of the map, and the private functions at the bottom turn enum values into
 * attribute strings.
 */
package com.jalveno.app.sdk.feature.customerio.domain

import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.FixedTransactionAmountType
import com.jalveno.app.sdk.api.appevents.entity.OnboardingProActionButton
import com.jalveno.app.sdk.api.appevents.entity.RateType
import com.jalveno.app.sdk.api.appevents.entity.StartJourneyAnswer
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * authDataFeature is read only by the two branches that attach user_id, and only at the moment
 * each of those events is handled.
 */
internal class AppEventsToCustomerIOInteractor @Inject constructor(
    private val scope: EnvCoroutineScope,
    private val appEventsFeature: AppEventsFeature,
    private val customerIORepository: CustomerIORepository,
    private val authDataFeature: AuthDataFeature,
) {

    /**
     * Each call launches another collector, and nothing prevents repeat calls, so calling this
     * twice makes every event reach the repository twice. The method returns at once; collection
     * runs for as long as the scope and the flow keep it going.
     */
    fun observeEvents() {
        scope.launch {
            appEventsFeature.observeEvents()
                .collect { handleEvent(it) }
        }
    }

    /**
     * Runs inside the collector, so events are handled one at a time in flow order, and each
     * repository call finishes before the next event is taken. Some event names are shared across
     * branches. rate_us_click_inapp_review comes from the positive banner, the in-app review
     * deeplink and the settings click, with type banner, deeplink or settings.
     * rate_us_click_negative_feedback comes from the negative banner and the negative feedback
     * deeplink, with type banner or deeplink.
     */
    private fun handleEvent(event: AppEvent) {
        // Calculator events carry type c2c for the exchange calculator and f2c for the buy
        // calculator, plus source android. Field changes become calculator_interaction, with
        // calculator_field set to currency_from, currency_to, amount_from, amount_to or
        // reverse_currencies. For example, OnExchangeCoinFromChanged with ticker "btc" sends
        // {type=c2c, calculator_field=currency_from, new_calculator_field_value=BTC,
        // source=android}, while a swap sends no new value. Only the c2c submit carries
        // amount_type and rate_type. Fixed created_tx adds amount_type and float does not, and the
        // f2c created_tx adds provider.
        when (event) {
            is AppEvent.OnScreenShow ->
                customerIORepository.trackScreen(event.screen.key)

            is AppEvent.OnExchangeCoinFromChanged ->
                customerIORepository.logEvent("calculator_interaction", mapOf(
                    "type" to "c2c",
                    "calculator_field" to "currency_from",
                    "new_calculator_field_value" to event.currencyFromTicker.uppercase(),
                    "source" to "android",
                ))

            is AppEvent.OnExchangeCoinToChanged ->
                customerIORepository.logEvent("calculator_interaction", mapOf(
                    "type" to "c2c",
                    "calculator_field" to "currency_to",
                    "new_calculator_field_value" to event.currencyToTicker.uppercase(),
                    "source" to "android",
                ))

            is AppEvent.OnExchangeAmountFromUnfocused ->
                customerIORepository.logEvent("calculator_interaction", mapOf(
                    "type" to "c2c",
                    "calculator_field" to "amount_from",
                    "new_calculator_field_value" to event.amount,
                    "source" to "android",
                ))

            is AppEvent.OnExchangeAmountToUnfocused ->
                customerIORepository.logEvent("calculator_interaction", mapOf(
                    "type" to "c2c",
                    "calculator_field" to "amount_to",
                    "new_calculator_field_value" to event.amount,
                    "source" to "android",
                ))

            is AppEvent.OnExchangeCoinsSwap ->
                customerIORepository.logEvent("calculator_interaction", mapOf(
                    "type" to "c2c",
                    "calculator_field" to "reverse_currencies",
                    "source" to "android",
                ))

            is AppEvent.OnExchangeCalculatorSubmit ->
                customerIORepository.logEvent("submit_calculator", mapOf(
                    "type" to "c2c",
                    "coin_from" to event.currencyFrom.uppercase(),
                    "coin_to" to event.currencyTo.uppercase(),
                    "amount_type" to fixedAmountTypeToString(event.amountType),
                    "rate_type" to rateTypeToString(event.rateType),
                    "amount_from" to event.amountFrom,
                    "amount_to" to event.amountTo,
                    "source" to "android",
                    "applied_promocode" to event.appliedPromocode,
                ))

            is AppEvent.OnExchangeCreateTransactionFixed ->
                customerIORepository.logEvent("created_tx", mapOf(
                    "type" to "c2c",
                    "rate_type" to rateTypeToString(RateType.FIXED),
                    "coin_from" to event.currencyFrom.uppercase(),
                    "coin_to" to event.currencyTo.uppercase(),
                    "amount_from" to event.amountFrom,
                    "amount_type" to fixedAmountTypeToString(event.amountType),
                    "amount_to" to event.amountTo,
                    "trans_id" to event.transactionId,
                    "source" to "android",
                    "applied_promocode" to event.appliedPromocode,
                ))

            is AppEvent.OnExchangeCreateTransactionFloat ->
                customerIORepository.logEvent("created_tx", mapOf(
                    "type" to "c2c",
                    "rate_type" to rateTypeToString(RateType.FLOAT),
                    "coin_from" to event.currencyFrom.uppercase(),
                    "coin_to" to event.currencyTo.uppercase(),
                    "amount_from" to event.amountFrom,
                    "amount_to" to event.amountTo,
                    "trans_id" to event.transactionId,
                    "source" to "android",
                    "applied_promocode" to event.appliedPromocode,
                ))

            is AppEvent.OnBuyFiatCurrencyChanged ->
                customerIORepository.logEvent("calculator_interaction", mapOf(
                    "type" to "f2c",
                    "calculator_field" to "currency_from",
                    "new_calculator_field_value" to event.fiatCurrencyTicker.uppercase(),
                    "source" to "android",
                ))

            is AppEvent.OnBuyCryptoCurrencyChanged ->
                customerIORepository.logEvent("calculator_interaction", mapOf(
                    "type" to "f2c",
                    "calculator_field" to "currency_to",
                    "new_calculator_field_value" to event.cryptoCurrencyTicker.uppercase(),
                    "source" to "android",
                ))

            is AppEvent.OnBuyFiatAmountUnfocused ->
                customerIORepository.logEvent("calculator_interaction", mapOf(
                    "type" to "f2c",
                    "calculator_field" to "amount_from",
                    "new_calculator_field_value" to event.amount,
                    "source" to "android",
                ))

            is AppEvent.OnBuyCalculatorSubmit ->
                customerIORepository.logEvent("submit_calculator", mapOf(
                    "type" to "f2c",
                    "coin_from" to event.currencyFrom.uppercase(),
                    "coin_to" to event.currencyTo.uppercase(),
                    "amount_from" to event.amountFrom,
                    "amount_to" to event.amountTo,
                    "source" to "android",
                    "applied_promocode" to event.appliedPromocode,
                ))

            is AppEvent.OnBuyCreateTransaction ->
                customerIORepository.logEvent("created_tx", mapOf(
                    "type" to "f2c",
                    "coin_from" to event.currencyFrom.uppercase(),
                    "coin_to" to event.currencyTo.uppercase(),
                    "amount_from" to event.amountFrom,
                    "amount_to" to event.amountTo,
                    "provider" to event.providerCode,
                    "trans_id" to event.transactionId,
                    "source" to "android",
                    "applied_promocode" to event.appliedPromocode,
                ))

            is AppEvent.OnNewsAddBookmark ->
                customerIORepository.logEvent(
                    "explore_news_add_bookmark",
                    buildMap {
                        put("custom_value", event.newsId)
                        // coin is added only when the news item has a ticker; otherwise the map
                        // holds custom_value alone.
                        event.ticker?.let { put("coin", it) }
                    }
                )

            is AppEvent.OnFeedback.OnEmojiChoose ->
                customerIORepository.logEvent("tx_feedback_choose_emoji", mapOf(
                    "type" to event.value
                ))

            is AppEvent.MyAddresses.SaveAddress ->
                customerIORepository.logEvent("settings_addresses_save_address", mapOf(
                    "coin" to event.coin
                ))

            is AppEvent.MyAddresses.SaveRecent ->
                customerIORepository.logEvent("settings_addresses_save_recent", mapOf(
                    "coin" to event.coin
                ))

            is AppEvent.RateUs.OnPositiveBannerClick ->
                customerIORepository.logEvent("rate_us_click_inapp_review", mapOf(
                    "type" to "banner"
                ))

            is AppEvent.RateUs.OnNegativeBannerClick ->
                customerIORepository.logEvent("rate_us_click_negative_feedback", mapOf(
                    "type" to "banner"
                ))

            is AppEvent.RateUs.OnInAppReviewDeeplink ->
                customerIORepository.logEvent("rate_us_click_inapp_review", mapOf(
                    "type" to "deeplink"
                ))

            is AppEvent.RateUs.OnNegativeFeedbackDeeplink ->
                customerIORepository.logEvent("rate_us_click_negative_feedback", mapOf(
                    "type" to "deeplink"
                ))

            is AppEvent.RateUs.OnFeedbackSent ->
                customerIORepository.logEvent("rate_us_feedback_sent", mapOf(
                    "type" to event.tags,
                    "custom_value" to event.comment
                ))

            is AppEvent.RateUs.OnSettingsRateUsClick ->
                customerIORepository.logEvent("rate_us_click_inapp_review", mapOf(
                    "type" to "settings"
                ))

            is AppEvent.OnAppInstalledViaFirebaseDeeplink -> {
                // Query parameters that are not forwarded as attributes
                val ignoredParams = listOf("cc", "ce")
                // Every query parameter except "cc" and "ce" becomes an attribute. For example,
                // /promo?utm_source=x&cc=1 gives {utm_source=x, deeplink_path=/promo,
                // deeplink_type=jalveno.page.link}.
                val data = buildMap<String, Any> {
                    // queryParameterNames is a set, so a repeated key is visited once and
                    // getQueryParameter returns its first value: ?tag=a&tag=b gives tag=a. A key
                    // whose value comes back null is skipped rather than stored.
                    for (key in event.deeplink.queryParameterNames) {
                        if (key !in ignoredParams) {
                            event.deeplink.getQueryParameter(key)?.let { put(key, it) }
                        }
                    }
                    // These two puts come after the loop, so they overwrite any query parameter
                    // literally named deeplink_path or deeplink_type. A link whose path is null is
                    // sent with deeplink_path "/".
                    put("deeplink_path", event.deeplink.path ?: "/")
                    put("deeplink_type", "jalveno.page.link")
                }
                // open_deferred_deeplink is used only by this branch, which covers links that
                // arrive with a fresh install.
                customerIORepository.logEvent("open_deferred_deeplink", data)
            }

            is AppEvent.OnAppOpenedByFirebaseDeeplinkButAppWasAlreadyInstalled -> {
                // The map is built exactly as in the deferred-install branch above: the same
                // skipped keys, the same deeplink_path default and the same deeplink_type. Only
                // the event name differs.
                val ignoredParams = listOf("cc", "ce")
                val data = buildMap<String, Any> {
                    for (key in event.deeplink.queryParameterNames) {
                        if (key !in ignoredParams) {
                            event.deeplink.getQueryParameter(key)?.let { put(key, it) }
                        }
                    }
                    put("deeplink_path", event.deeplink.path ?: "/")
                    put("deeplink_type", "jalveno.page.link")
                }
                // The same event name is used by regular https deeplinks below, where
                // deeplink_type is "jalveno.com" instead.
                customerIORepository.logEvent("open_direct_deeplink", data)
            }

            is AppEvent.OnAppOpenedByRegularDeeplink -> {
                // Unlike the two branches above, this map is mutable, because deeplink_type can
                // only be added after the scheme decides which event is sent.
                val ignoredParams = listOf("cc", "ce")
                val data = mutableMapOf<String, Any>().apply {
                    for (key in event.deeplink.queryParameterNames) {
                        if (key !in ignoredParams) {
                            event.deeplink.getQueryParameter(key)?.let { put(key, it) }
                        }
                    }
                    // As in the other deeplink branches, deeplink_path is written after the query
                    // loop, so it overrides a query parameter of that name, and a null path
                    // becomes "/".
                    put("deeplink_path", event.deeplink.path ?: "/")
                }
                // Only the "jalveno" and "https" schemes are logged. A deeplink with any other
                // scheme, or none, sends nothing.
                when (event.deeplink.scheme) {
                    "jalveno" -> customerIORepository.logEvent("open_internal_deeplink", data)
                    "https" -> {
                        // Internal "jalveno" links carry no deeplink_type. Only https links get
                        // one.
                        data["deeplink_type"] = "jalveno.com"
                        customerIORepository.logEvent("open_direct_deeplink", data)
                    }
                }
            }

            is AppEvent.GalveVo.OnStoryError ->
                customerIORepository.logEvent("story_error", mapOf(
                    "type" to event.errorType,
                    "error" to (event.errorMessage ?: "")
                ))

            is AppEvent.GalveVo.OnStoryCtaClicked ->
                customerIORepository.logEvent("story_cta_clicked", mapOf(
                    "story_group_id" to event.storyId,
                    "story_group_title" to event.storyTitle,
                    "story_index" to event.storySlideIndex
                ))

            is AppEvent.GalveVo.OnStoryGroupOpened ->
                customerIORepository.logEvent("story_group_opened", mapOf(
                    "story_group_id" to event.storyId,
                    "story_group_title" to event.storyTitle
                ))

            is AppEvent.GalveVo.OnStoryViewed ->
                customerIORepository.logEvent("story_viewed", mapOf(
                    "story_group_id" to event.storyId,
                    "story_group_title" to event.storyTitle,
                    "story_index" to event.storySlideIndex
                ))

            is AppEvent.GalveVo.OnStoryComponentInteraction ->
                customerIORepository.logEvent("story_component_interaction", mapOf(
                    "story_group_id" to event.storyId,
                    "story_group_title" to event.storyTitle,
                    "story_index" to event.storySlideIndex,
                    "type" to event.componentName
                ))

            is AppEvent.GalveVo.OnStoryLeaveResponse ->
                customerIORepository.logEvent("story_leave_response", mapOf(
                    "story_group_id" to event.storyId,
                    "story_group_title" to event.storyTitle,
                    "story_index" to event.storySlideIndex,
                    "type" to event.widgetType,
                    "story_response" to event.answer,
                    "custom_value" to event.widgetValue
                ))

            is AppEvent.Onboarding.StartJourneyQuestionAnswer -> {
                // The answer is sent as the full option label rather than an enum name. The when
                // has no else, so adding a StartJourneyAnswer value stops compilation until it
                // gets a label here.
                val answerString = when (event.answer) {
                    StartJourneyAnswer.Yes -> "Yes, I do have crypto"
                    StartJourneyAnswer.No -> "Not yet, show me how"
                }
                customerIORepository.logEvent("onboarding_answer_question", mapOf(
                    "type" to answerString
                ))
            }

            is AppEvent.Onboarding.SkipClick ->
                customerIORepository.logEvent("onboarding_click_skip")

            is AppEvent.Onboarding.SignUpClick ->
                customerIORepository.logEvent("onboarding_click_signup")

            is AppEvent.Onboarding.GetStartedClick ->
                customerIORepository.logEvent("onboarding_click_get_started")

            is AppEvent.Onboarding.GetWalletClick ->
                customerIORepository.logEvent("onboarding_guide_click_get_wallet")

            is AppEvent.Onboarding.BuyClick ->
                customerIORepository.logEvent("onboarding_guide_click_buy")

            is AppEvent.Onboarding.ProActionClick ->
                customerIORepository.logEvent("onboarding_click_promo", mapOf(
                    "type" to onboardingButtonToString(event.actionButton)
                ))

            is AppEvent.AppsFlyer.OnAppInstalledViaLink ->
                customerIORepository.logEvent("campaign_details", mapOf(
                    "medium" to event.medium,
                    "source" to event.source,
                    "campaign" to event.campaign
                ))

            is AppEvent.AppsFlyer.OnConversionDataSuccess -> {
                // is_first_session is the only entry always present; every other field is added
                // only when non-null. An event with all optional fields null sends a map holding
                // is_first_session alone.
                val attrs = buildMap<String, Any> {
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
                customerIORepository.logEvent("appsflyer_conversion", attrs)
            }

            is AppEvent.AppsFlyer.OnAppOpenAttribution -> {
                // Uses the same keys as the conversion branch minus is_first_session, so an event
                // with every field null still logs appsflyer_app_open with an empty map.
                val attrs = buildMap<String, Any> {
                    event.referralId?.let { put("referral_id", it) }
                    event.webDeviceId?.let { put("web_device_id", it) }
                    event.deepLinkPath?.let { put("deeplink_path", it) }
                    event.utmMedium?.let { put("utm_medium", it) }
                    event.utmSource?.let { put("utm_source", it) }
                    event.utmCampaign?.let { put("utm_campaign", it) }
                    event.utmContent?.let { put("utm_content", it) }
                    event.adset?.let { put("adset", it) }
                }
                customerIORepository.logEvent("appsflyer_app_open", attrs)
            }

            is AppEvent.AppsFlyer.OnDeepLinkResolved -> {
                // Built exactly like the app-open map; only the event name
                // appsflyer_resolve_deeplink differs.
                val attrs = buildMap<String, Any> {
                    event.referralId?.let { put("referral_id", it) }
                    event.webDeviceId?.let { put("web_device_id", it) }
                    event.deepLinkPath?.let { put("deeplink_path", it) }
                    event.utmMedium?.let { put("utm_medium", it) }
                    event.utmSource?.let { put("utm_source", it) }
                    event.utmCampaign?.let { put("utm_campaign", it) }
                    event.utmContent?.let { put("utm_content", it) }
                    event.adset?.let { put("adset", it) }
                }
                customerIORepository.logEvent("appsflyer_resolve_deeplink", attrs)
            }

            is AppEvent.GalveVo.OnStartGame -> {
                // Story id and slide index are converted with toInt before they are stored, and
                // each key is added only when its source is non-null. For example, storyId 12,
                // storyTitle null and storySlideIndex 3 give {story_group_id=12, story_index=3}.
                val attrs = mutableMapOf<String, Any>()
                event.storyId?.toInt()?.let { attrs["story_group_id"] = it }
                event.storyTitle?.let { attrs["story_group_title"] = it }
                event.storySlideIndex?.toInt()?.let { attrs["story_index"] = it }
                // The event is logged even when every field is null, in which case the map is
                // empty. The close, game event and finish branches below behave the same way.
                customerIORepository.logEvent("story_game_start", attrs)
            }

            is AppEvent.GalveVo.OnCloseGame -> {
                // Uses the same three keys and null handling as story_game_start; only the event
                // name differs.
                val attrs = mutableMapOf<String, Any>()
                event.storyId?.toInt()?.let { attrs["story_group_id"] = it }
                event.storyTitle?.let { attrs["story_group_title"] = it }
                event.storySlideIndex?.toInt()?.let { attrs["story_index"] = it }
                customerIORepository.logEvent("story_game_close", attrs)
            }

            is AppEvent.GalveVo.OnStoryGameEvent -> {
                // Adds type from gameEventType on top of the three story keys used by start and
                // close, again only when it is non-null.
                val attrs = mutableMapOf<String, Any>()
                event.storyId?.toInt()?.let { attrs["story_group_id"] = it }
                event.storyTitle?.let { attrs["story_group_title"] = it }
                event.storySlideIndex?.toInt()?.let { attrs["story_index"] = it }
                event.gameEventType?.let { attrs["type"] = it }
                customerIORepository.logEvent("story_game_event", attrs)
            }

            is AppEvent.GalveVo.OnStoryGameFinish -> {
                val attrs = mutableMapOf<String, Any>()
                event.storyId?.toInt()?.let { attrs["story_group_id"] = it }
                event.storyTitle?.let { attrs["story_group_title"] = it }
                event.storySlideIndex?.toInt()?.let { attrs["story_index"] = it }
                event.score?.let { attrs["type"] = it }
                customerIORepository.logEvent("story_game_finish", attrs)
            }

            is AppEvent.GalveVo.OnStoryGameError -> {
                // Shares the story_error name with the OnStoryError branch, which sends type and
                // the error message, with null becoming an empty string, but no story keys. Here
                // type is always set from errorType, while the story keys stay optional.
                val attrs = mutableMapOf<String, Any>()
                event.storyId?.toInt()?.let { attrs["story_group_id"] = it }
                event.storyTitle?.let { attrs["story_group_title"] = it }
                event.storySlideIndex?.toInt()?.let { attrs["story_index"] = it }
                attrs["type"] = event.errorType
                customerIORepository.logEvent("story_error", attrs)
            }

            // This branch matches by equality rather than is, so it fires only for that single
            // object value. user_id is looked up when the event is handled, and a missing id is
            // sent as an empty string so the key is always present. The push_permission_changed
            // branch after it handles user_id the same way.
            AppEvent.Safepal.PromoEntryConfirmedShown ->
                customerIORepository.logEvent("safepal_entry_confirmed_screen_viewed", mapOf(
                    "value" to "yes",
                    "user_id" to (authDataFeature.getUserId() ?: "")
                ))

            is AppEvent.OnNotificationPermissionStateChanged ->
                customerIORepository.logEvent("push_permission_changed", mapOf(
                    "push_enabled" to event.pushEnabled,
                    "platform" to "android",
                    "permission_status" to event.permissionStatus,
                    "user_id" to (authDataFeature.getUserId() ?: "")
                ))


            else -> Unit
        }
    }
}

/**
 * The when has no else, so a new FixedTransactionAmountType constant breaks compilation until it
 * is mapped. Used by the c2c submit_calculator and by the fixed-rate created_tx.
 */
private fun fixedAmountTypeToString(type: FixedTransactionAmountType): String =
    when (type) {
        FixedTransactionAmountType.FROM -> "from"
        FixedTransactionAmountType.TO -> "to"
    }

/**
 * Supplies the type for onboarding_click_promo. Like the other two mappers, it has no else branch,
 * so every enum value must be listed.
 */
private fun onboardingButtonToString(button: OnboardingProActionButton): String =
    when (button) {
        OnboardingProActionButton.Exchange -> "exchange"
        OnboardingProActionButton.Buy -> "buy"
        OnboardingProActionButton.Explore -> "explore"
    }

/**
 * FIXED maps to "fix", not "fixed". The created_tx branches pass RateType.FIXED or RateType.FLOAT
 * themselves, while the c2c submit_calculator passes the event's own rate type.
 */
private fun rateTypeToString(type: RateType): String =
    when (type) {
        RateType.FLOAT -> "float"
        RateType.FIXED -> "fix"
    }
