/*
 * Defines the closed set of events the app can describe, as one sealed interface whose members are
 * immutable values. Data classes carry a payload, and objects stand for occurrences with no
 * payload. Nested sealed interfaces group related events, so a when over AppEvent can match a
 * whole group with one is-check or match single members, and it stays exhaustive without an else
 * branch. Nothing here holds shared state or sends anything: values are only built and passed to
 * the code that handles them. Equality, hashing and copy come from the data class rules.
 */
package com.jalveno.app.sdk.api.appevents.entity

import android.net.Uri
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.processing.data.entity.Transaction
import com.jalveno.app.sdk.api.processing.data.entity.TransactionStatus

/**
 * Being sealed, implementations must live in this module and package, so the compiler knows every
 * event. Adding a member makes each exhaustive when expression over the affected interface fail to
 * compile until it handles the new case.
 */
sealed interface AppEvent {
    /**
     * The three deeplink events carry the same Uri field but are distinct classes, so a handler
     * tells them apart by type alone. Two of them built from one Uri are never equal.
     */
    data class OnAppOpenedByRegularDeeplink(val deeplink: Uri) : AppEvent
    data class OnAppOpenedByFirebaseDeeplinkButAppWasAlreadyInstalled(val deeplink: Uri) : AppEvent
    data class OnAppInstalledViaFirebaseDeeplink(val deeplink: Uri) : AppEvent
    /**
     * args defaults to an empty map, so OnScreenShow(screen) equals OnScreenShow(screen,
     * emptyMap()). Map values are non-null Any, and the map takes part in equals and hashCode, so
     * two shows of one screen with different args differ.
     */
    data class OnScreenShow(
        val screen: AppEventScreen,
        val args: Map<String, Any> = emptyMap()
    ) : AppEvent

    //AppsFlyer
    sealed interface AppsFlyer : AppEvent {
        /**
         * OnConversionDataSuccess and OnDeepLinkResolved have identical fields yet remain separate
         * types, so data class equality keeps them apart even with the same values. Every string
         * field is nullable, while isFirstSession must always be given.
         */
        data class OnConversionDataSuccess(
            val referralId: String?,
            val webDeviceId: String?,
            val isFirstSession: Boolean,
            val deepLinkPath: String?,
            val utmMedium: String?,
            val utmSource: String?,
            val utmCampaign: String?,
            val utmContent: String?,
            val adset: String?,
        ) : AppsFlyer

        data class OnDeepLinkResolved(
            val referralId: String?,
            val webDeviceId: String?,
            val isFirstSession: Boolean,
            val deepLinkPath: String?,
            val utmMedium: String?,
            val utmSource: String?,
            val utmCampaign: String?,
            val utmContent: String?,
            val adset: String?,
        ) : AppsFlyer

        /**
         * Unlike the two events above, this one has no isFirstSession flag, so code that maps all
         * three into one shape must supply that value itself.
         */
        data class OnAppOpenAttribution(
            val referralId: String?,
            val webDeviceId: String?,
            val deepLinkPath: String?,
            val utmMedium: String?,
            val utmSource: String?,
            val utmCampaign: String?,
            val utmContent: String?,
            val adset: String?,
        ) : AppsFlyer

        /**
         * All three fields are non-null, so a caller building this from optional attribution data
         * must resolve missing values before construction.
         */
        data class OnAppInstalledViaLink(
            val medium: String,
            val source: String,
            val campaign: String,
        ) : AppsFlyer

        /**
         * appsFlyerId is nullable, so handlers must accept this event even without an identifier.
         */
        data class OnUniqueDeviceIdAvailable(
            val appsFlyerId: String?
        ) : AppsFlyer
    }

    /**
     * Plain objects such as these are singletons compared by identity. Unlike the data objects
     * further down, their toString prints the class name with a hash code rather than just the
     * simple name, which shows if events are logged as text.
     */
    object SplashStart: AppEvent
    object SplashIntroIsAvailable : AppEvent
    object SplashClickSkip : AppEvent
    object SplashClickSignup : AppEvent

    /**
     * Both tab and cause are required, so a tab change cannot be recorded without its cause.
     */
    data class OnChangeNavigationTab(
        val tab: NavigationTab,
        val cause: NavigationTabSelectionCause
    ) : AppEvent

    object OnExchangeStartCoinFromChoice: AppEvent
    object OnExchangeStartCoinToChoice: AppEvent
    /**
     * Swap records only the two tickers as plain strings, while the two changed events below also
     * carry the type of the newly chosen currency.
     */
    data class OnExchangeCoinsSwap(
        val currencyFrom: String,
        val currencyTo: String
    ): AppEvent
    /**
     * The changed side comes first with its CurrencyType and the other side's ticker comes last,
     * an order mirrored in OnExchangeCoinToChanged. Positional construction is easy to mix up, and
     * named arguments avoid that.
     */
    data class OnExchangeCoinFromChanged(
        val currencyFromTicker: String,
        val currencyFromType: CurrencyType,
        val currencyToTicker: String
    ): AppEvent
    data class OnExchangeCoinToChanged(
        val currencyToTicker: String,
        val currencyToType: CurrencyType,
        val currencyFromTicker: String
    ): AppEvent
    data class OnExchangeRateTypeChanged(val rateType: RateType) : AppEvent

    /**
     * Amounts are kept as entered text rather than parsed numbers, so empty or unparsable input
     * reaches handlers unchanged.
     */
    data class OnExchangeAmountFromUnfocused(val amount: String): AppEvent
    data class OnExchangeAmountToUnfocused(val amount: String): AppEvent

    /**
     * Submit and estimate success share the same seven fields in the same order, so a handler can
     * compare a submit with its estimate field by field. appliedPromocode is non-null, so an
     * absent promocode must be written as some string value by the caller.
     */
    data class OnExchangeCalculatorSubmit(
        val rateType: RateType,
        val amountType: FixedTransactionAmountType,
        val currencyFrom: String,
        val currencyTo: String,
        val amountFrom: String,
        val amountTo: String,
        val appliedPromocode: String,
    ): AppEvent
    object OnExchangeFeesInfoExpanded : AppEvent

    data class OnExchangeEstimateSuccess(
        val rateType: RateType,
        val amountType: FixedTransactionAmountType,
        val currencyFrom: String,
        val currencyTo: String,
        val amountFrom: String,
        val amountTo: String,
        val appliedPromocode: String
    ): AppEvent
    /**
     * Here amountFrom and amountTo are nullable, unlike on success. errorMessage comes first, so
     * positional calls do not line up with the success event.
     */
    data class OnExchangeEstimateError(
        val errorMessage: String,
        val rateType: RateType,
        val amountType: FixedTransactionAmountType,
        val currencyFrom: String,
        val currencyTo: String,
        val amountFrom: String?,
        val amountTo: String?
    ): AppEvent
    /**
     * offerId alone identifies the discount, and no amounts are attached.
     */
    data class OnExchangeDiscountApplied(val offerId: String): AppEvent

    /**
     * The float variant has no rate type or amount type, while the fixed variant below adds
     * amountType. Both carry transactionId, which lets handlers link creation to other events
     * holding the same id.
     */
    data class OnExchangeCreateTransactionFloat(
        val currencyFrom: String,
        val currencyTo: String,
        val amountFrom: String,
        val amountTo: String,
        val transactionId: String,
        val appliedPromocode: String
    ): AppEvent
    data class OnExchangeCreateTransactionFixed(
        val amountType: FixedTransactionAmountType,
        val currencyFrom: String,
        val currencyTo: String,
        val amountFrom: String,
        val amountTo: String,
        val transactionId: String,
        val appliedPromocode: String,
    ): AppEvent

    /**
     * type is a free string, so the compiler does not check which progress step was clicked. The
     * buy flow has its own OnBuyClickProgressBar with the same shape.
     */
    data class OnExchangeClickProgressBar(val type: String) : AppEvent
    object OnExchangeSetDestinationAddress : AppEvent
    object OnOpenExchangeFlowChoice : AppEvent
    object OnProcessingClickBackButton: AppEvent

    /**
     * Creation and estimate success identify the provider by providerCode, while submit and
     * provider choice use providerName. Handlers joining these events must not assume the two
     * strings match.
     */
    data class OnBuyCreateTransaction(
        val currencyFrom: String,
        val currencyTo: String,
        val amountFrom: String,
        val amountTo: String,
        val providerCode: String,
        val transactionId: String,
        val appliedPromocode: String
    ): AppEvent

    data class OnBuyCalculatorSubmit(
        val currencyFrom: String,
        val currencyTo: String,
        val amountFrom: String,
        val amountTo: String,
        val providerName: String,
        val appliedPromocode: String,
    ): AppEvent

    /**
     * isF2CUser is nullable, so three states reach handlers: true, false and null.
     * shouldSendAnalytics is part of equality like any other field.
     */
    data class OnBuyEstimateSuccess(
        val currencyFrom: String,
        val currencyTo: String,
        val amountFrom: String,
        val amountTo: String,
        val providerCode: String,
        val appliedPromocode: String,
        val isF2CUser: Boolean?,
        val shouldSendAnalytics: Boolean,
    ) : AppEvent

    /**
     * Unlike estimate success, the error keeps no amountTo or providerCode, only the requested
     * currencies, the amount sent and the message.
     */
    data class OnBuyEstimateError(
        val errorMessage: String,
        val currencyFrom: String,
        val currencyTo: String,
        val amountFrom: String,
        val isF2CUser: Boolean?,
        val shouldSendAnalytics: Boolean,
    ) : AppEvent

    data class OnBuyFiatAmountUnfocused(val amount: String): AppEvent
    data class OnBuyFiatCurrencyChanged(
        val fiatCurrencyTicker: String,
        val fiatCurrencyType: CurrencyType,
        val cryptoCurrencyTicker: String
    ): AppEvent
    data class OnBuyCryptoCurrencyChanged(
        val cryptoCurrencyTicker: String,
        val cryptoCurrencyType: CurrencyType,
        val fiatCurrencyTicker: String
    ): AppEvent

    /**
     * providerOrder is a plain Int position, paired with the name and the reason the provider was
     * unavailable.
     */
    data class OnBuyDisabledProviderClick(
        val providerOrder: Int,
        val providerName: String,
        val error: DisabledProviderError,
    ): AppEvent

    /**
     * This event, OnBuyClickOffer and OnBuyClickPayWith share one shape. availableProviders keeps
     * order and may hold duplicates and compares element by element. disabledProviders maps each
     * provider name to its error, so a name appears there at most once.
     */
    data class OnBuyOpenProviders(
        val currencyFrom: String,
        val currencyTo: String,
        val amountFrom: String,
        val availableProviders: List<String>,
        val disabledProviders: Map<String, DisabledProviderError>,
    ): AppEvent

    data class OnBuyClickOffer(
        val currencyFrom: String,
        val currencyTo: String,
        val amountFrom: String,
        val availableProviders: List<String>,
        val disabledProviders: Map<String, DisabledProviderError>,
    ): AppEvent

    data class OnBuyClickPayWith(
        val currencyFrom: String,
        val currencyTo: String,
        val amountFrom: String,
        val availableProviders: List<String>,
        val disabledProviders: Map<String, DisabledProviderError>,
    ): AppEvent

    /**
     * Unlike the provider list events, the chosen-provider event carries amountTo as well as
     * amountFrom, and has no provider lists.
     */
    data class OnBuyProviderChosen(
        val providerOrder: Int,
        val providerName: String,
        val currencyFrom: String,
        val currencyTo: String,
        val amountFrom: String,
        val amountTo: String,
    ): AppEvent

    data class OnBuyClickProgressBar(val type: String) : AppEvent
    /**
     * The new PaymentMethod is recorded with the available and disabled providers of that moment.
     * Resetting the method is the separate payload-free object below.
     */
    data class OnBuyChangePaymentMethod(
        val paymentMethod: PaymentMethod,
        val availableProviders: List<String>,
        val disabledProviders: Map<String, DisabledProviderError>,
    ) : AppEvent

    object OnBuyResetPaymentMethod : AppEvent
    /**
     * Each experiment start is its own class with the variant as a free string, so a handler must
     * match the type to know which experiment the variant belongs to. NewUserWelcomeBonus and
     * Onboarding hold further AbStarted events.
     */
    data class OnBuyAbStarted(val abVariant: String) : AppEvent
    data class OnRatesAbStarted(val abVariant: String) : AppEvent
    data class OnWelcomeScreenAbStarted(val abVariant: String) : AppEvent
    data class OnF2CProgressBarAbStarted(val abVariant: String) : AppEvent
    data class OnF2CImprovementStep2AbStarted(val abVariant: String) : AppEvent
    data class OnF2cSmartRoutingAbStarted(val abVariant: String) : AppEvent
    object OnBuySetDestinationAddress : AppEvent
    object OnBuyStartFiatCurrencyChoice : AppEvent
    object OnBuyStartCryptoCurrencyChoice : AppEvent
    /**
     * A data object, unlike the plain objects around it, gets a generated toString that prints
     * only its simple name.
     */
    data object OnBuyExitToCalculatorStep : AppEvent
    data object OnBuyOperationShowProvidersClick : AppEvent
    object OnBuyCalculatorOpened : AppEvent
    object OnSupportClickEnterChat : AppEvent
    data object CloseBottomSheets : AppEvent

    /**
     * pushEnabled and permissionStatus are always recorded together. permissionStatus is a free
     * string that the compiler does not check.
     */
    data class OnNotificationPermissionStateChanged(
        val pushEnabled: Boolean,
        val permissionStatus: String
    ) : AppEvent

    data class OnWtpSet(val wtp: Int) : AppEvent

    object OnDeviceIdGenerated : AppEvent

    // referrals & promo
    sealed interface ReferralPromo : AppEvent {
        /**
         * sourceType is required here, while InviteClick defaults it to banner_top, so
         * InviteClick() equals InviteClick("banner_top").
         */
        data class ClickShareLink(val sourceType: String) : ReferralPromo
        data class InviteClick(val sourceType: String = "banner_top") : ReferralPromo
        data object BannerClick : ReferralPromo
        /**
         * additionalParams is one string, not a map, so any structure inside it is up to the
         * caller.
         */
        data class InBannerModalClick(val additionalParams: String) : ReferralPromo
        data object ClickExploreJalvenoEnded : ReferralPromo
        /**
         * ReferralPromo.PromoBannerJoinClick and Safepal.PromoBannerJoinClick share a simple name
         * but are different objects, so imports and when branches must qualify them.
         */
        data object PromoBannerJoinClick : ReferralPromo
    }

    // safepal
    sealed interface Safepal : AppEvent {
        /**
         * The first three Safepal events take the SafepalWalletScreen where they happened. The
         * rest are data objects with no payload.
         */
        data class WalletDownloadClick(val screen: SafepalWalletScreen) : Safepal
        data class PromocodeCopyClick(val screen: SafepalWalletScreen) : Safepal
        data class WalletModalShown(val screen: SafepalWalletScreen) : Safepal

        data object PromoBannerShown : Safepal
        data object PromoBannerShareClick : Safepal
        data object PromoBannerJoinClick : Safepal
        data object PromoBannerInfoClick : Safepal

        data object PromoInfoShown : Safepal
        data object PromoLearnMoreClick : Safepal
        data object PromoInfoJoinClick : Safepal

        data object PromoEntryConfirmedShown : Safepal
        data object PromoImFeelingLuckyClick : Safepal
        data object PromoExploreJalvenoClick : Safepal

        data object YouWonBottomSheetShown : Safepal
        data object YouLostBottomSheetShown : Safepal
        data object PromoViewPastWinnersClick : Safepal
    }

    // captcha
    sealed interface Captcha : AppEvent {
        /**
         * The four captcha outcomes have no payload, so a handler tells them apart only by type.
         */
        data object Open : Captcha
        data object SessionEnd : Captcha
        data object Success : Captcha
        data object Failure : Captcha
    }

    object StorilyVisible : AppEvent

    /**
     * Only the new status is carried, not the transaction, so this event alone does not say which
     * transaction changed.
     */
    data class OnProcessingTransactionNewStatusLoaded(val newStatus: TransactionStatus) : AppEvent

    data class OnGetRegion(val countryCode: String) : AppEvent

    /**
     * languageCode is a plain string with no format check here. OnSettings.ChangeLanguage is a
     * separate class, so a match on one never catches the other.
     */
    data class OnLanguageChanged(val languageCode: String) : AppEvent

    /**
     * displayedAmount is an Int and durationMs a Long, and the two are always set together.
     */
    data class OnExchangeDeeplinkWithMessageApplied(
        val displayedAmount: Int,
        val durationMs: Long
    ) : AppEvent

    object UiClickAuthLogIn : AppEvent
    object UiClickAuthSignUp : AppEvent

    /**
     * The WithMethod events record an attempt, and the Success events add the userId. LogInMethod
     * and SignUpMethod are separate types, so neither flow accepts the other's method.
     */
    data class AuthLogInWithMethod(val method: LogInMethod) : AppEvent
    data class AuthLogInSuccess(val userId: String, val method: LogInMethod) : AppEvent
    data class AuthSignUpWithMethod(val method: SignUpMethod) : AppEvent
    data class AuthSignUpSuccess(val userId: String, val method: SignUpMethod) : AppEvent
    /**
     * OnUserAuthorized carries the userId alone with no method. OnUserUnauthorized has no payload.
     */
    data class OnUserAuthorized(val userId: String) : AppEvent
    object OnUserUnauthorized : AppEvent
    object AuthOnExitPerformSkip : AppEvent

    data object OnCountMeInLanguageAdditionSurvey: AppEvent

    /**
     * mode is a free string, while OnSettings.ChangeAppearance takes a typed SettingsAppearance.
     */
    data class OnChangeTheme(
        val mode: String
    ) : AppEvent

    // News
    data class OnNewsClickArticle(val newsId: String, val ticker: String? = null) : AppEvent
    /**
     * ticker defaults to null, so OnNewsShare(id) equals OnNewsShare(id, null). OnNewsClickArticle
     * and OnNewsAddBookmark follow the same pattern.
     */
    data class OnNewsShare(val newsId: String, val ticker: String? = null) : AppEvent
    data class OnNewsAddBookmark(val newsId: String, val ticker: String? = null) : AppEvent
    object OnNewsClickFilters : AppEvent
    object OnNewsApplyFilters : AppEvent
    object OnNewsShowMore : AppEvent

    // Coin Info
    data class OnCoinInfoClickBuy(val ticker: String) : AppEvent
    /**
     * Every coin info event carries the ticker as a string, and only the tab click adds a
     * CoinInfoTab.
     */
    data class OnCoinInfoClickExchange(val ticker: String) : AppEvent
    data class OnCoinInfoShowMarketStatistics(val ticker: String) : AppEvent
    data class OnCoinInfoAddCoinToWatchlist(val ticker: String) : AppEvent
    data class OnCoinInfoRemoveCoinFromWatchlist(val ticker: String) : AppEvent
    data class OnCoinInfoClickTab(val ticker: String, val tab: CoinInfoTab) : AppEvent

    data class OnCustomerIONotificationOpened(val cioDeliveryId: String) : AppEvent

    // Alerts
    sealed interface Alerts : AppEvent {
        data object OnCreateFromCoinOverviewClick : Alerts
        data object OnCreateClick : Alerts
        data object OnAlertsListDeeplinkNotLoggedIn : Alerts
        data class OnTriggeredAlert(val id: String) : Alerts
        /**
         * frequency and direction are nullable, so the event can be built without them. The other
         * four fields are required.
         */
        data class AlertCreateSuccess(
            val coin: String,
            val alertType: AlertsEventType,
            val alertId: String,
            val alertValue: String,
            val frequency: AlertEventFrequency?,
            val direction: AlertEventDirection?,
        ) : Alerts
        data class OnAlertsChooseType(val eventType: AlertsEventType) : Alerts
        data class OnSelectCoin(val cryptoCurrencyTicker: String, val alertType: AlertsEventType) : Alerts
        /**
         * The triggered-alert events share currency, alertType and id. OnAlertRemoved names these
         * type and alertId instead, so named arguments differ between them.
         */
        data class OpenTriggered(val currency: String, val alertType: AlertsEventType, val id: String) : Alerts
        data class OnTriggeredAlertBuyClick(val currency: String, val alertType: AlertsEventType, val id: String) : Alerts
        data class OnTriggeredAlertSellClick(val currency: String, val alertType: AlertsEventType, val id: String) : Alerts
        data class OnTriggeredAlertExchangeClick(val currency: String, val alertType: AlertsEventType, val id: String) : Alerts
        data class OnAlertToggle(val enabled: Boolean) : Alerts
        data class OnAlertRemoved(val coin: String, val type: AlertsEventType, val alertId: String) : Alerts
    }

    // Settings
    sealed interface OnSettings : AppEvent {
        /**
         * OnSettings nests NotificationCenter, so an is-check on OnSettings also matches the three
         * notification events.
         */
        data class ItemClick(val item: SettingsItem) : OnSettings
        data class ChangeAppearance(val appearance: SettingsAppearance) : OnSettings
        data class ChangeLanguage(val language: String) : OnSettings

        sealed interface NotificationCenter : OnSettings {
            /**
             * These two share a shape but name their flag isOn and isEnabled. Both are scoped to
             * one PushNotificationsChannel.
             */
            data class TogglePushNotifications(val isOn: Boolean, val channel: PushNotificationsChannel) : NotificationCenter
            data class OnToggleNotificationsChanged(val isEnabled: Boolean, val channel: PushNotificationsChannel) : NotificationCenter
            data class OnShowWarning(val warningType: NotificationsWarningType) : NotificationCenter
        }
    }

    sealed interface OnAccount : AppEvent {
        data object PasswordChangedSuccess : OnAccount
        data object LogOut : OnAccount
        data object Delete : OnAccount
    }

    /**
     * Save and remove events carry only the coin string, not the address itself.
     */
    sealed interface MyAddresses : AppEvent {
        data class OnClickTab(val tab: MyAddressesTab) : MyAddresses
        data class SaveAddress(val coin: String) : MyAddresses
        data class SaveRecent(val coin: String) : MyAddresses
        data class RecentRemove(val coin: String) : MyAddresses
        data class SavedRemove(val coin: String) : MyAddresses
    }

    // Explore
    sealed interface Explore : AppEvent {
        /**
         * Explore.ClickOnCoin and ExploreCoins.ClickOnCoin are different classes with fields named
         * ticker and coinTicker, so a match on one never catches the other.
         */
        data class ClickOnSection(val section: String) : Explore
        data class ClickOnCoin(val ticker: String) : Explore
        data class ChangeTimeframe(val period: Period) : Explore

        sealed interface Watchlist : Explore {
            /**
             * OnWatchlistChanged is nested one level deeper, so it matches both Watchlist and
             * Explore. tickers holds the whole list and compares in order.
             */
            data class OnWatchlistChanged(val tickers: List<String>) : Watchlist
        }
    }

    sealed interface ExploreCoins : AppEvent {
        data class ClickOnCoin(val coinTicker: String) : ExploreCoins
        data class OnSearchSuccess(val customValue: String) : ExploreCoins
    }

    sealed interface OnQuestionnaire : AppEvent {
        data class SurveyBannerClick(val customValue: String) : OnQuestionnaire
        data class SurveyBannerClose(val customValue: String) : OnQuestionnaire
        data class SurveyCancel(val customValue: String) : OnQuestionnaire
        data class SurveySubmitSuccess(val customValue: String) : OnQuestionnaire
    }

    // Processing
    sealed interface OnIDKWTD : AppEvent {
        /**
         * Equality of any event holding a Transaction delegates to Transaction's own equals and
         * hashCode.
         */
        data class OnLearnMoreClick(val transaction: Transaction) : OnIDKWTD
        data object OnArticleClick : OnIDKWTD
    }

    sealed interface OnBaseCreatedTransactionEvent : AppEvent {
        data class OnQrCodeClick(val transaction: Transaction) : OnBaseCreatedTransactionEvent
        /** element names the hash clicked: "input" or "output". */
        data class OnHashClick(val transaction: Transaction, val element: String) : OnBaseCreatedTransactionEvent
        /**
         * element is a plain string that the compiler does not check.
         */
        data class OnElementCopy(val transaction: Transaction, val element: String) : OnBaseCreatedTransactionEvent
    }

    sealed interface OnDontHaveAWallet : AppEvent {
        data object OnHintClick : OnDontHaveAWallet
        data object OnDownloadWalletClick : OnDontHaveAWallet
    }

    sealed interface Badges : AppEvent {
        data object TooltipClick : Badges
    }

    sealed interface OnFeedback : AppEvent {
        /**
         * value is a plain Int with no range enforced here.
         */
        data class OnEmojiChoose(val value: Int) : OnFeedback
    }

    sealed interface OnSell : AppEvent {
        data object OnSellClick : OnSell
        data class OnDrareRaShown(val transactionId: String) : OnSell
    }

    sealed interface History : AppEvent {
        data object OnHistoryDownloadCsv : History
        data object OnHistoryExchangeNow : History
    }

    sealed interface OnConfiguration : AppEvent {
        /**
         * Height comes before width in the constructor, so positional calls should use named
         * arguments to avoid swapping them.
         */
        data class OnScreenResolution(val screenHeight: Int, val screenWidth: Int) : OnConfiguration
        data class OnPixelRatio(val pixelRatio: Float) : OnConfiguration
    }

    sealed interface InAppUpdates : AppEvent {
        /**
         * The four update events have no payload, so start, success, failure and cancellation are
         * told apart only by type.
         */
        data object UpdateStart : InAppUpdates
        data object UpdateDownloadSuccess : InAppUpdates
        data object UpdateFailure : InAppUpdates
        data object UpdateCancellation : InAppUpdates
    }

    sealed interface RateUs : AppEvent {
        data object OnPositiveBannerClick : RateUs
        data object OnNegativeBannerClick : RateUs
        data object OnInAppReviewDeeplink : RateUs
        data object OnNegativeFeedbackDeeplink : RateUs
        data object OnSettingsRateUsClick : RateUs
        /**
         * tags arrives as one string rather than a list, so any separators inside it are the
         * caller's choice. comment may be empty.
         */
        data class OnFeedbackSent(val tags: String, val comment: String) : RateUs
    }

    sealed interface NewUserWelcomeBonus : AppEvent {
        /**
         * This OnAbStarted is a different class from the top-level AbStarted events and is reached
         * only through NewUserWelcomeBonus.
         */
        data class OnAbStarted(val abVariant: String) : NewUserWelcomeBonus
        data object BottomSheetShown : NewUserWelcomeBonus
        data object BottomSheetClosed : NewUserWelcomeBonus
        data object BonusActivated : NewUserWelcomeBonus
        data object CalculatorHintClicked : NewUserWelcomeBonus
    }

    // Seasonal banners
    sealed interface Xmas : AppEvent {
        data object ExploreBannerClicked : Xmas
    }

    sealed interface BlackFriday : AppEvent {
        data object BuyBannerClicked : BlackFriday
    }

    // Onboarding
    sealed interface Onboarding : AppEvent {
        data class OnStoryAbStarted(val abVariant: String) : Onboarding
        /**
         * StartJourneyQuestionAnswer and ProActionClick take typed values, while the click objects
         * carry nothing.
         */
        data class StartJourneyQuestionAnswer(val answer: StartJourneyAnswer) : Onboarding
        data object SkipClick : Onboarding
        data object SignUpClick : Onboarding
        data object GetStartedClick : Onboarding
        data object GetWalletClick : Onboarding
        data object BuyClick : Onboarding
        data class ProActionClick(val actionButton: OnboardingProActionButton) : Onboarding
    }

    /** entryPoint is the flow the promocode belongs to: "c2c" (exchange) or "f2c" (buy). */
    sealed interface Promocode : AppEvent {
        data class IHavePromocodeClick(val entryPoint: String) : Promocode
        /**
         * Success and error carry the same two fields, so only the type tells the outcome.
         */
        data class ApplyPromocodeSuccess(val entryPoint: String, val promocodeValue: String) : Promocode
        data class ApplyPromocodeError(val entryPoint: String, val promocodeValue: String) : Promocode
    }

    // Stories
    sealed interface GalveVo : AppEvent {
        /**
         * errorMessage defaults to null, so OnStoryError(type) equals OnStoryError(type, null).
         */
        data class OnStoryError(val errorType: String, val errorMessage: String? = null) : GalveVo
        /**
         * Story events identify a story by Int id and title, and add storySlideIndex for
         * slide-level actions. Group opening has no index.
         */
        data class OnStoryCtaClicked(val storyId: Int, val storyTitle: String, val storySlideIndex: Int) : GalveVo
        data class OnStoryGroupOpened(val storyId: Int, val storyTitle: String) : GalveVo
        data class OnStoryViewed(val storyId: Int, val storyTitle: String, val storySlideIndex: Int) : GalveVo
        data class OnStoryComponentInteraction(
            val storyId: Int,
            val storyTitle: String,
            val storySlideIndex: Int,
            val componentName: String,
        ) : GalveVo
        /**
         * All six fields are required, so a response is recorded only with widget type, answer and
         * widget value filled in.
         */
        data class OnStoryLeaveResponse(
            val storyId: Int,
            val storyTitle: String,
            val storySlideIndex: Int,
            val widgetType: String,
            val answer: String,
            val widgetValue: String,
        ) : GalveVo

        /** The game reader may hand no story data: its fields are then null. */
        data class OnStartGame(val storyId: Int?, val storyTitle: String?, val storySlideIndex: Int?) : GalveVo
        /**
         * Closing, game events and finishing keep every field nullable, score included as a
         * string. OnStoryGameError alone requires its errorType.
         */
        data class OnCloseGame(val storyId: Int?, val storyTitle: String?, val storySlideIndex: Int?) : GalveVo
        data class OnStoryGameEvent(
            val storyId: Int?,
            val storyTitle: String?,
            val storySlideIndex: Int?,
            val gameEventType: String?,
        ) : GalveVo
        data class OnStoryGameFinish(
            val storyId: Int?,
            val storyTitle: String?,
            val storySlideIndex: Int?,
            val score: String?,
        ) : GalveVo
        data class OnStoryGameError(
            val storyId: Int?,
            val storyTitle: String?,
            val storySlideIndex: Int?,
            val errorType: String,
        ) : GalveVo
    }

    // Branch: the link's metadata, each value as the link carries it (null when absent)
    sealed interface Branch : AppEvent {
        /**
         * isFirstSession is a nullable String here, not a Boolean as in the AppsFlyer events, so
         * handlers must interpret its text themselves.
         */
        data class OpenBranchDeeplink(
            val feature: String?,
            val channel: String?,
            val campaign: String?,
            val utmContent: String?,
            val webDeviceId: String?,
            val isFirstSession: String?,
            val deepLinkPath: String?,
        ) : Branch
    }
}
