package com.jalveno.app.sdk.api.appevents.entity

import android.net.Uri
import com.jalveno.app.sdk.api.buy.base.entity.PaymentMethod
import com.jalveno.app.sdk.api.processing.data.entity.TransactionStatus

/**
 * Sealed, so a `when` used as an expression over AppEvent must cover every subtype. Adding an
 * event breaks such `when`s until they handle it or gain an else branch. Data classes compare by
 * value, so two events with equal fields are equal and hash alike.
 */
sealed interface AppEvent {
    data class OnAppOpenedByRegularDeeplink(val deeplink: Uri) : AppEvent
    data class OnAppOpenedByFirebaseDeeplinkButAppWasAlreadyInstalled(val deeplink: Uri) : AppEvent
    data class OnAppInstalledViaFirebaseDeeplink(val deeplink: Uri) : AppEvent
    /**
     * args defaults to an empty map. Values are typed Any and non-null, so a missing value has to
     * be left out of the map rather than stored as null.
     */
    data class OnScreenShow(
        val screen: AppEventScreen,
        val args: Map<String, Any> = emptyMap()
    ) : AppEvent

    //AppsFlyer
    sealed interface AppsFlyer : AppEvent {
        /**
         * OnConversionDataSuccess and OnDeepLinkResolved carry the same fields but are separate
         * types. Equal values in one never equal the other, and a branch matching one does not
         * catch the other.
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
         * Unlike the two attribution events above, this one has no isFirstSession flag, so
         * handlers shared with them cannot read it here.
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
         * All three fields are non-null here, while the other attribution events allow null. A
         * caller lacking a value must supply one before building this event.
         */
        data class OnAppInstalledViaLink(
            val medium: String,
            val source: String,
            val campaign: String,
        ) : AppsFlyer

        data class OnUniqueDeviceIdAvailable(
            val appsFlyerId: String?
        ) : AppsFlyer
    }

    /**
     * Plain objects keep the default toString, which includes a hash, while data objects print
     * just their name. Logging events by toString gives different output for the two kinds.
     */
    object SplashStart: AppEvent
    object SplashIntroIsAvailable : AppEvent
    object SplashClickSkip : AppEvent
    object SplashClickSignup : AppEvent

    data class OnChangeNavigationTab(
        val tab: NavigationTab,
        val cause: NavigationTabSelectionCause
    ) : AppEvent

    object OnExchangeStartCoinFromChoice: AppEvent
    object OnExchangeStartCoinToChoice: AppEvent
    data class OnExchangeCoinsSwap(
        val currencyFrom: String,
        val currencyTo: String
    ): AppEvent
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

    data class OnExchangeAmountFromUnfocused(val amount: String): AppEvent
    data class OnExchangeAmountToUnfocused(val amount: String): AppEvent

    /**
     * Amounts travel as strings, so consumers receive text and must parse it themselves. For
     * example, "0.10" and "0.1" make unequal events even though they are the same number.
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
     * Amounts are nullable here, unlike the success event, so handlers must cope with either side
     * missing.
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
    data class OnExchangeDiscountApplied(val offerId: String): AppEvent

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

    data class OnExchangeClickProgressBar(val type: String) : AppEvent
    object OnExchangeSetDestinationAddress : AppEvent
    object OnOpenExchangeFlowChoice : AppEvent
    object OnProcessingClickBackButton: AppEvent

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
     * isF2CUser is nullable, so handlers must treat null as a state separate from false.
     * shouldSendAnalytics travels with the event for the consumer to read as given.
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
     * Unlike the success event, there is no amountTo and no provider here, so a handler shared
     * with OnBuyEstimateSuccess cannot read them.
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

    data class OnBuyDisabledProviderClick(
        val providerOrder: Int,
        val providerName: String,
        val error: DisabledProviderError,
    ): AppEvent

    /**
     * disabledProviders holds at most one error per provider name, while availableProviders is a
     * list and keeps duplicates and order as given.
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
     * Equality of this event depends on the list and map contents, so two events built from equal
     * collections compare equal.
     */
    data class OnBuyChangePaymentMethod(
        val paymentMethod: PaymentMethod,
        val availableProviders: List<String>,
        val disabledProviders: Map<String, DisabledProviderError>,
    ) : AppEvent

    object OnBuyResetPaymentMethod : AppEvent
    data class OnBuyAbStarted(val abVariant: String) : AppEvent
    data class OnRatesAbStarted(val abVariant: String) : AppEvent
    data class OnWelcomeScreenAbStarted(val abVariant: String) : AppEvent
    data class OnF2CProgressBarAbStarted(val abVariant: String) : AppEvent
    data class OnF2CImprovementStep2AbStarted(val abVariant: String) : AppEvent
    data class OnF2cSmartRoutingAbStarted(val abVariant: String) : AppEvent
    object OnBuySetDestinationAddress : AppEvent
    object OnBuyStartFiatCurrencyChoice : AppEvent
    object OnBuyStartCryptoCurrencyChoice : AppEvent
    data object OnBuyExitToCalculatorStep : AppEvent
    data object OnBuyOperationShowProvidersClick : AppEvent
    object OnBuyCalculatorOpened : AppEvent
    object OnSupportClickEnterChat : AppEvent
    data object CloseBottomSheets : AppEvent

    data class OnNotificationPermissionStateChanged(
        val pushEnabled: Boolean,
        val permissionStatus: String
    ) : AppEvent

    data class OnWtpSet(val wtp: Int) : AppEvent

    object OnDeviceIdGenerated : AppEvent

    // referrals & promo
    sealed interface ReferralPromo : AppEvent {
        data class ClickShareLink(val sourceType: String) : ReferralPromo
        /**
         * sourceType falls back to "banner_top" when the caller passes none, so that value cannot
         * tell a banner click from a call that omitted the argument.
         */
        data class InviteClick(val sourceType: String = "banner_top") : ReferralPromo
        data object BannerClick : ReferralPromo
        data class InBannerModalClick(val additionalParams: String) : ReferralPromo
        data object ClickExploreJalvenoEnded : ReferralPromo
        data object PromoBannerJoinClick : ReferralPromo
    }

    // safepal
    sealed interface Safepal : AppEvent {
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
        data object Open : Captcha
        data object SessionEnd : Captcha
        data object Success : Captcha
        data object Failure : Captcha
    }

    object StorilyVisible : AppEvent

    data class OnProcessingTransactionNewStatusLoaded(val newStatus: TransactionStatus) : AppEvent

    data class OnGetRegion(val countryCode: String) : AppEvent

    data class OnLanguageChanged(val languageCode: String) : AppEvent

    /**
     * durationMs is a span in milliseconds held as Long.
     */
    data class OnExchangeDeeplinkWithMessageApplied(
        val displayedAmount: Int,
        val durationMs: Long
    ) : AppEvent

    object UiClickAuthLogIn : AppEvent
    object UiClickAuthSignUp : AppEvent

    data class AuthLogInWithMethod(val method: LogInMethod) : AppEvent
    data class AuthLogInSuccess(val userId: String, val method: LogInMethod) : AppEvent
    data class AuthSignUpWithMethod(val method: SignUpMethod) : AppEvent
    data class AuthSignUpSuccess(val userId: String, val method: SignUpMethod) : AppEvent
    data class OnUserAuthorized(val userId: String) : AppEvent
    object OnUserUnauthorized : AppEvent
    object AuthOnExitPerformSkip : AppEvent

    data object OnCountMeInLanguageAdditionSurvey: AppEvent

    data class OnChangeTheme(
        val mode: String
    ) : AppEvent

    // News
    data class OnNewsClickArticle(val newsId: String, val ticker: String? = null) : AppEvent
    /**
     * ticker defaults to null, so news events can be sent without a coin.
     */
    data class OnNewsShare(val newsId: String, val ticker: String? = null) : AppEvent
    data class OnNewsAddBookmark(val newsId: String, val ticker: String? = null) : AppEvent
    object OnNewsClickFilters : AppEvent
    object OnNewsApplyFilters : AppEvent
    object OnNewsShowMore : AppEvent

    // Coin Info
    data class OnCoinInfoClickBuy(val ticker: String) : AppEvent
    data class OnCoinInfoClickExchange(val ticker: String) : AppEvent
    data class OnCoinInfoShowMarketStatistics(val ticker: String) : AppEvent
    data class OnCoinInfoAddCoinToWatchlist(val ticker: String) : AppEvent
    data class OnCoinInfoRemoveCoinFromWatchlist(val ticker: String) : AppEvent
    data class OnCoinInfoClickTab(val ticker: String, val tab: CoinInfoTab) : AppEvent

    data class OnCustomerIONotificationOpened(val cioDeliveryId: String) : AppEvent
}
