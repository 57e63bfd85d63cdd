/*
 * Builds the environment-level dependency-injection scope and starts the app features that depend
 * on it. applyEnv reads or seeds the stored environment name and passes the chosen environment to
 * ConfigFeature. It then opens ENV_SCOPE as a child of APP_SCOPE in Toothpick's global scope tree,
 * installs a long list of feature modules there, and finally calls initFeatures. initFeatures
 * resolves a fixed set of features from that same scope and calls one start-up method on each. The
 * only state shared across calls is the persisted envName and the named Toothpick scopes. The
 * module installation must finish before initFeatures runs, because every lookup there depends on
 * it.
 */
package com.jalveno.app.di

import android.content.Context
import android.util.Log
import com.jalveno.app.base.data.api.di.apiModule
import com.jalveno.app.base.data.network.di.createNetworkModule
import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler
import com.jalveno.app.feature.deviceid.di.deviceIdFeatureModule
import com.jalveno.app.feature.envscope.di.envCoroutineScopeModule
import com.jalveno.app.feature.exchange.currencychoose.di.uiExchangeChooseCurrencyFeatureModule
import com.jalveno.app.feature.passwordchange.di.passwordChangeFeatureModule
import com.jalveno.app.feature.passwordreset.di.passwordResetFeatureModule
import com.jalveno.app.feature.reduxscope.di.reduxScopeModule
import com.jalveno.app.feature.session.di.sessionModule
import com.jalveno.app.features.exchange.di.calculatorFeatureModule
import com.jalveno.app.features.exchange.di.exchangeModule
import com.jalveno.app.features.exchange.di.flowFeatureModule
import com.jalveno.app.features.history.di.historyFeatureModule
import com.jalveno.app.features.history.ui.uiHistoryFlowFeatureModule
import com.jalveno.app.features.processing.di.uiProcessingFeatureModule
import com.jalveno.app.features.settings.ui.uiSettingsFlowFeatureModule
import com.jalveno.app.log.LogTag
import com.jalveno.app.sdk.api.ab.AbTestsFeature
import com.jalveno.app.sdk.api.analytics.firebase.AnalyticsFirebaseFeature
import com.jalveno.app.sdk.api.appevents.collect.AppEventsCollectFeature
import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature
import com.jalveno.app.sdk.api.config.ConfigFeature
import com.jalveno.app.sdk.api.config.Env
import com.jalveno.app.sdk.api.customerio.CustomerIOFeature
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.inappreview.InAppReviewFeature
import com.jalveno.app.sdk.api.installtime.InstallTimeFeature
import com.jalveno.app.sdk.api.notifications.channels.NotificationChannelsFeature
import com.jalveno.app.sdk.api.region.GetRegionFeature
import com.jalveno.app.sdk.api.updates.AppUpdatesFeature
import com.jalveno.app.sdk.api.welcomebonus.UserWelcomeBonusFeature
import com.jalveno.app.sdk.api.xuserageent.BuildConfigInfo
import com.jalveno.app.sdk.feature.ab.di.abTestsModule
import com.jalveno.app.sdk.feature.accountinfo.di.accountInfoFeatureModule
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.affiliate.di.affiliateModule
import com.jalveno.app.sdk.feature.alertinfo.di.alertInfoModule
import com.jalveno.app.sdk.feature.alerts.di.featuresModule
import com.jalveno.app.sdk.feature.analytics.di.analyticsModule
import com.jalveno.app.sdk.feature.appevents.collect.di.appEventsCollectModule
import com.jalveno.app.sdk.feature.appevents.di.appEventsModule
import com.jalveno.app.sdk.feature.appsflyer.di.appsFlyerModule
import com.jalveno.app.sdk.feature.appupdates.di.appUpdatesFeatureModule
import com.jalveno.app.sdk.feature.auth.data.di.authDataModule
import com.jalveno.app.sdk.feature.auth.login.di.authLoginFeatureModule
import com.jalveno.app.sdk.feature.auth.signup.di.authSignUpFeatureModule
import com.jalveno.app.sdk.feature.buy.country.di.buyCountriesModule
import com.jalveno.app.sdk.feature.buy.crypto.currencies.di.getBuyCryptoCurrencyModule
import com.jalveno.app.sdk.feature.buy.di.buyCalculatorModule
import com.jalveno.app.sdk.feature.buy.discounts.di.buyDiscountsFeatureModule
import com.jalveno.app.sdk.feature.buy.providers.di.buyProvidersFeatureModule
import com.jalveno.app.sdk.feature.buybanner.di.createBuyBannerModule
import com.jalveno.app.sdk.feature.captcha.di.captchaModule
import com.jalveno.app.sdk.feature.channels.di.channelsModule
import com.jalveno.app.sdk.feature.clipboard.di.clipboardModule
import com.jalveno.app.sdk.feature.cpf.di.cpfModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.currencies.data.di.fiatCurrenciesDataModule
import com.jalveno.app.sdk.feature.currencies.di.fiatCurrenciesModule
import com.jalveno.app.sdk.feature.customerio.di.customerIOFeatureModule
import com.jalveno.app.sdk.feature.debugtools.main.di.debugToolsFeatureModule
import com.jalveno.app.sdk.feature.deeplink.di.deeplinkFeatureModule
import com.jalveno.app.sdk.feature.deleteaccount.di.deleteAccountModule
import com.jalveno.app.sdk.feature.discounts.di.discountsFeatureModule
import com.jalveno.app.sdk.feature.exchange.wtp.di.wtpExperimentModule
import com.jalveno.app.sdk.feature.explore.coinchart.di.exploreCoinChartFeatureModule
import com.jalveno.app.sdk.feature.explore.coininfo.di.exploreCoinInfoFeatureModule
import com.jalveno.app.sdk.feature.explore.coins.di.exploreCoinsFeatureModule
import com.jalveno.app.sdk.feature.explore.main.di.createExploreFeatureModule
import com.jalveno.app.sdk.feature.explore.main.filter.di.exploreFeatureModule
import com.jalveno.app.sdk.feature.feedback.di.feedbackFeatureModule
import com.jalveno.app.sdk.feature.getregion.di.getRegionModule
import com.jalveno.app.sdk.feature.history.data.di.historyDataFeatureModule
import com.jalveno.app.sdk.feature.history.di.createHistoryModule
import com.jalveno.app.sdk.feature.history.download.di.historyDownloadModule
import com.jalveno.app.sdk.feature.inappreview.data.di.inAppReviewDataFeatureModule
import com.jalveno.app.sdk.feature.inappreview.di.inAppReviewFeatureModule
import com.jalveno.app.sdk.feature.installtime.di.installTimeFeatureModule
import com.jalveno.app.sdk.feature.internet.state.di.internetStateFeatureModule
import com.jalveno.app.sdk.feature.keyboard.state.di.keyboardStateFeatureModule
import com.jalveno.app.sdk.feature.kyc.di.kycModule
import com.jalveno.app.sdk.feature.languages.di.languagesFeatureModule
import com.jalveno.app.sdk.feature.news.bookmarks.impl.di.exploreNewsBookmarksFeatureModule
import com.jalveno.app.sdk.feature.news.coin.di.newsCoinModule
import com.jalveno.app.sdk.feature.news.main.di.exploreNewsFeatureModule
import com.jalveno.app.sdk.feature.news.providers.di.exploreNewsProvidersFeatureModule
import com.jalveno.app.sdk.feature.notificationcenter.di.notificationCenterModule
import com.jalveno.app.sdk.feature.onboarding.di.onboardingFeatureModule
import com.jalveno.app.sdk.feature.permissions.di.permissionsModule
import com.jalveno.app.sdk.feature.processing.data.di.processingDataFeatureModule
import com.jalveno.app.sdk.feature.processing.di.processingFeatureModule
import com.jalveno.app.sdk.feature.promocodes.di.promocodesFeatureModule
import com.jalveno.app.sdk.feature.promos.di.promosFeatureModule
import com.jalveno.app.sdk.feature.questionnaire.di.questionnaireModule
import com.jalveno.app.sdk.feature.rateus.di.rateUsModule
import com.jalveno.app.sdk.feature.referafriend.di.referAFriendFeatureModule
import com.jalveno.app.sdk.feature.remoteconfig.di.createRemoteConfigModule
import com.jalveno.app.sdk.feature.splash.di.createSplashModule
import com.jalveno.app.sdk.feature.template.di.createTemplateModule
import com.jalveno.app.sdk.feature.watchlist.di.watchlistModule
import com.jalveno.app.sdk.feature.welcomebonus.di.userWelcomeBonusModule
import com.jalveno.app.sdk.feature.xuseragent.di.userAgentFeatureModule
import com.jalveno.app.ui.api.deeplinks.UiDeeplinkFeature
import com.jalveno.app.ui.feature.addresschoice.di.addressChoiceModule
import com.jalveno.app.ui.feature.alertslist.di.alertsListFeatureModule
import com.jalveno.app.ui.feature.alertsmovement.di.movementAlertModule
import com.jalveno.app.ui.feature.alertstarget.di.uiAlertsTargetFeatureModule
import com.jalveno.app.ui.feature.appearancechoice.di.uiAppearanceChoiceFeatureModule
import com.jalveno.app.ui.feature.auth.di.authUiFeatureModule
import com.jalveno.app.ui.feature.buy.crypto.currencies.di.uiBuyCryptoCurrencyFeatureModule
import com.jalveno.app.ui.feature.buy.countries.di.uiBuyCountriesFeatureModule
import com.jalveno.app.ui.feature.buy.fiat.currencies.di.fiatCurrencyFeatureModule
import com.jalveno.app.ui.feature.buy.flow.di.uiBuyFlowFeatureModule
import com.jalveno.app.ui.feature.buy.provider.di.buyProviderModule
import com.jalveno.app.ui.feature.buy.states.di.uiBuyCountryStatesFeatureModule
import com.jalveno.app.ui.feature.buy.calculator.di.uiBuyCalculatorFeatureModule
import com.jalveno.app.ui.feature.buy.confirm.di.uiBuyConfirmFeatureModule
import com.jalveno.app.ui.feature.buy.offerchoice.di.uiBuyOfferChoiceFeatureModule
import com.jalveno.app.ui.feature.chat.di.chatFeatureModule
import com.jalveno.app.ui.feature.chatsupport.di.chatSupportModule
import com.jalveno.app.ui.feature.checkinbox.di.checkInboxModule
import com.jalveno.app.ui.feature.code2fa.di.uiCode2FaFeatureModule
import com.jalveno.app.ui.feature.confirmregistration.di.uiConfirmRegistrationModule
import com.jalveno.app.ui.feature.customtabs.di.uiCustomTabsFeatureModule
import com.jalveno.app.ui.feature.debugmenu.di.createDebugMenuModule
import com.jalveno.app.ui.feature.deeplinks.di.createDeepLinksModule
import com.jalveno.app.ui.feature.explore.coininfo.di.uiExploreCoinInfoFeatureModule
import com.jalveno.app.ui.feature.explore.coins.di.uiExploreCoinsFeatureModule
import com.jalveno.app.ui.feature.explore.flow.di.exploreFlowModule
import com.jalveno.app.ui.feature.explore.main.di.exploreMainModule
import com.jalveno.app.ui.feature.explore.marketstats.di.marketStatsModule
import com.jalveno.app.ui.feature.explore.news.di.uiExploreNewsFeatureModule
import com.jalveno.app.ui.feature.explore.news.filters.di.uiExploreNewsFiltersFeatureModule
import com.jalveno.app.ui.feature.explore.watchlist.di.exploreWatchlistModule
import com.jalveno.app.ui.feature.feedback.form.di.feedbackFormModule
import com.jalveno.app.ui.feature.feedback.rateus.di.uiFeedbackRateUsFeatureModule
import com.jalveno.app.ui.feature.idontknowwhattodo.di.uiIDontKnowWhatToDoFeatureModule
import com.jalveno.app.ui.feature.languagechoice.di.uiLanguageChoiceFeatureModule
import com.jalveno.app.ui.feature.login.di.loginUiFeatureModule
import com.jalveno.app.ui.feature.drarera.di.drareRaFeatureModule
import com.jalveno.app.ui.feature.navigation.tabs.di.navigationTabsModule
import com.jalveno.app.ui.feature.news.bookmarks.di.uiExploreNewsBookmarksFeatureModule
import com.jalveno.app.ui.feature.notificationcenter.di.uiNotificationCenterModule
import com.jalveno.app.ui.feature.notificationspermissionprompt.di.uiNotificationsPermissionPromptFeatureModule
import com.jalveno.app.ui.feature.onboarding.di.uiOnboardingFeatureModule
import com.jalveno.app.ui.feature.passwordchange.di.passwordChangeModule
import com.jalveno.app.ui.feature.passwordreset.di.passwordResetModule
import com.jalveno.app.ui.feature.referafriend.di.uiReferAFriendFeatureModule
import com.jalveno.app.ui.feature.referralprogram.alreadyregistered.di.uiAlreadyRegisteredFeatureModule
import com.jalveno.app.ui.feature.referralprogram.di.uiReferralProgramFeatureModule
import com.jalveno.app.ui.feature.referralprogram.joinnow.di.uiJoinNowFeatureModule
import com.jalveno.app.ui.feature.startup.permissions.di.uiStartupPermissionsModule
import com.jalveno.app.ui.feature.support.flow.di.supportFlowModule
import com.jalveno.app.ui.feature.template.di.uiTemplateFeatureModule
import com.jalveno.app.ui.feature.topflow.di.topFlowModule
import com.jalveno.app.ui.feature.welcome.di.uiWelcomeFeatureModule
import com.jalveno.app.utils.isDebug
import com.jalveno.app.widget.safepal.entryconfirmed.di.uiSafepalEntryConfirmedFeatureModule
import com.jalveno.app.widget.safepal.info.di.uiSafepalInfoFeatureModule
import com.valsarex.system.sharedprefs.PrefDelegate
import com.valsarex.system.utils.log
import javax.inject.Inject
import toothpick.Toothpick
import toothpick.ktp.binding.module

/**
 * Created by injection with a Context and the ConfigFeature. The Context is not kept as a
 * property; it is used only to build the preferences delegate for envName. ConfigFeature is the
 * one collaborator applyEnv informs about the environment before any module is installed.
 */
class DiEnvScope @Inject constructor(
    context: Context,
    private val configFeature: ConfigFeature
) {

    /**
     * Persisted environment name, read and written through PrefDelegate with the context, the
     * fallback "default" and the preference file name "EnvPrefs". applyEnv treats the exact value
     * "default" as the first-run marker. If the fallback here and the literal checked there ever
     * differ, the first-run branch would either never run or run on every start.
     */
    var envName: String by PrefDelegate(context, "default", "EnvPrefs")

    /**
     * Single entry point that runs its steps in a fixed order: seed the stored name, set the env
     * in ConfigFeature, open the scopes, install modules, then start features. A non-null env
     * argument overrides the stored name but is never written back to envName. Example: with
     * "prod" stored, applyEnv(x) configures x but leaves "prod" in preferences, so a later
     * applyEnv(null) configures Env.parse("prod") again. A null argument always falls back to the
     * stored name.
     */
    fun applyEnv(env: Env?) {
        // First run only. Writing "prod" through the delegate persists it, so later calls skip
        // this branch and Env.parse always receives a real name.
        if (envName == "default") {
            // The assignment goes through the delegate, so after this line the getter returns
            // "prod" instead of the "default" fallback.
            envName = "prod"
            // Runs only on the first-run branch. Because it comes after the assignment, the
            // message reads "setup default env as prod" rather than showing the marker value.
            log("setup default env as $envName")
        }
        // Done before any scope is opened or module installed, so ConfigFeature already holds the
        // environment by the time initFeatures resolves bindings from these modules. The elvis
        // operator means Env.parse runs only when no env was passed in.
        configFeature.setEnv(env ?: Env.parse(envName))
        // openScopes opens APP_SCOPE and then ENV_SCOPE as its child, and returns the last one,
        // ENV_SCOPE. Bindings not found in ENV_SCOPE are looked up in APP_SCOPE. The name
        // "ENV_SCOPE" must match the string used in initFeatures exactly. Toothpick would
        // otherwise open an unrelated root scope with no parent and none of these modules.
        val scopeForInject = Toothpick.openScopes("APP_SCOPE", "ENV_SCOPE")
        // Every binding initFeatures resolves must come from one of these modules or from
        // APP_SCOPE. Removing a module whose feature is looked up there makes getInstance fail at
        // startup. The version string and the number passed to appUpdatesFeatureModule are
        // literals, not values read from the package at runtime, so they must be edited by hand
        // together with the build version. isDebug() is evaluated once per
        // call, when the modules are built.
        scopeForInject.installModules(
            criticalErrorHandlerModule(),
            userAgentFeatureModule(BuildConfigInfo("3.63.0")),
            createNetworkModule(isDebug()),
            apiModule(),
            exchangeModule(isBenchmarkBuild = false),
            processingDataFeatureModule(),
            processingFeatureModule(),
            createTemplateModule(),
            affiliateModule(),
            envCoroutineScopeModule(),
            customerIOFeatureModule(),
            appsFlyerModule(),
            deviceIdFeatureModule(),
            authDataModule(),
            appEventsModule(),
            appEventsCollectModule(),
            passwordResetFeatureModule(),
            accountInfoFeatureModule(),
            deleteAccountModule(),
            debugToolsFeatureModule(),
            passwordChangeFeatureModule(),
            sessionModule(),
            authLoginFeatureModule(),
            authSignUpFeatureModule(),
            googleModule(),
            analyticsModule(),
            deeplinkFeatureModule(),
            fiatCurrenciesModule(),
            fiatCurrenciesDataModule(),
            feedbackFeatureModule(LogTag.FeedbackForm.tag),
            cryptoCurrenciesDataFeatureModule(),
            cryptoCurrenciesFeatureModule(),
            buyCountriesModule(),
            buyCalculatorModule(),
            getBuyCryptoCurrencyModule(),
            buyDiscountsFeatureModule(),
            buyProvidersFeatureModule(),
            addressesModule(),
            languagesFeatureModule(),
            createExploreFeatureModule(LogTag.ExploreMain.tag, isBenchmarkBuild = false),
            exploreFeatureModule(),
            exploreCoinInfoFeatureModule(isBenchmarkBuild = false),
            exploreCoinsFeatureModule(isBenchmarkBuild = false),
            exploreCoinChartFeatureModule(isBenchmarkBuild = false),
            watchlistModule(),
            exploreNewsProvidersFeatureModule(),
            exploreNewsFeatureModule(),
            newsCoinModule(),
            exploreNewsBookmarksFeatureModule(),
            kycModule(),
            inAppReviewDataFeatureModule(LogTag.InAppReview.tag),
            inAppReviewFeatureModule(LogTag.InAppReview.tag),
            internetStateFeatureModule(),
            channelsModule(LogTag.NotificationChannels.tag),
            createSplashModule(LogTag.Splash.tag),
            permissionsModule(LogTag.Permissions.tag),
            notificationCenterModule(LogTag.NotificationCenter.tag),
            wtpExperimentModule(LogTag.ExchangeWtpExperiment.tag),
            createRemoteConfigModule(LogTag.RemoteConfig.tag),
            abTestsModule(LogTag.AbTests.tag),
            clipboardModule(),
            createHistoryModule(isBenchmarkBuild = false),
            discountsFeatureModule(LogTag.Discounts.tag),
            historyFeatureModule(),
            historyDownloadModule(LogTag.HistoryDownload.tag),
            referAFriendFeatureModule(LogTag.ReferAFriend.tag),
            keyboardStateFeatureModule(),
            questionnaireModule(LogTag.Questionnaire.tag),
            appUpdatesFeatureModule(LogTag.AppUpdates.tag, 3630099),
            installTimeFeatureModule(),
            reduxScopeModule(LogTag.Redux.tag),
            historyDataFeatureModule(LogTag.HistoryData.tag),
            rateUsModule(LogTag.RateUs.tag),
            getRegionModule(LogTag.GetRegion.tag),
            onboardingFeatureModule(LogTag.Onboarding.tag),
            createBuyBannerModule(LogTag.OnBuyBanner.tag),
            cpfModule(LogTag.CPFNumber.tag),
            promocodesFeatureModule(LogTag.Promocodes.tag),
            userWelcomeBonusModule(LogTag.NewUserWelcomeBonus.tag),
            featuresModule(LogTag.Alerts.tag),
            alertInfoModule(LogTag.AlertInfo.tag),
            captchaModule(LogTag.Captcha.tag),
            promosFeatureModule(LogTag.Promos.tag),
            uiTemplateFeatureModule(),
            loginUiFeatureModule(),
            checkInboxModule(),
            passwordResetModule(),
            uiConfirmRegistrationModule(),
            passwordChangeModule(),
            authUiFeatureModule(),
            uiBuyFlowFeatureModule(),
            uiBuyCountriesFeatureModule(),
            uiBuyCountryStatesFeatureModule(),
            uiBuyCalculatorFeatureModule(),
            uiBuyConfirmFeatureModule(),
            uiBuyOfferChoiceFeatureModule(),
            buyProviderModule(),
            createDebugMenuModule(),
            fiatCurrencyFeatureModule(),
            uiHistoryFlowFeatureModule(),
            uiSettingsFlowFeatureModule(),
            navigationTabsModule(),
            uiCustomTabsFeatureModule(),
            uiBuyCryptoCurrencyFeatureModule(),
            uiExchangeChooseCurrencyFeatureModule(),
            addressChoiceModule(),
            flowFeatureModule(),
            calculatorFeatureModule(),
            exploreFlowModule(),
            exploreMainModule(),
            uiExploreCoinInfoFeatureModule(),
            uiExploreCoinsFeatureModule(),
            marketStatsModule(),
            exploreWatchlistModule(),
            uiExploreNewsFeatureModule(),
            uiExploreNewsFiltersFeatureModule(),
            uiExploreNewsBookmarksFeatureModule(),
            topFlowModule(),
            createDeepLinksModule(),
            feedbackFormModule(),
            uiFeedbackRateUsFeatureModule(),
            uiNotificationCenterModule(),
            uiStartupPermissionsModule(LogTag.StartupPermissions.tag),
            uiNotificationsPermissionPromptFeatureModule(),
            uiAppearanceChoiceFeatureModule(),
            uiIDontKnowWhatToDoFeatureModule(),
            uiLanguageChoiceFeatureModule(),
            supportFlowModule(),
            chatFeatureModule(),
            chatSupportModule(),
            uiReferAFriendFeatureModule(),
            uiReferralProgramFeatureModule(),
            drareRaFeatureModule(LogTag.DrareRa.tag),
            uiOnboardingFeatureModule(),
            uiWelcomeFeatureModule(),
            uiProcessingFeatureModule(),
            alertsListFeatureModule(),
            uiAlertsTargetFeatureModule(),
            movementAlertModule(),
            uiCode2FaFeatureModule(),
            uiSafepalEntryConfirmedFeatureModule(),
            uiSafepalInfoFeatureModule(),
            uiJoinNowFeatureModule(),
            uiAlreadyRegisteredFeatureModule()
        )
        // Called only after installModules has returned. If it ran earlier, the getInstance calls
        // inside it would look up bindings that do not exist yet.
        initFeatures()
    }

    /**
     * Builds a module with a single binding, so any class in ENV_SCOPE that asks for a
     * CriticalErrorHandler receives this object. toInstance binds one pre-built object, so every
     * injection point shares it.
     */
    private fun criticalErrorHandlerModule() = module {
        // The handler is an anonymous object created once when this module is built, not per
        // injection.
        bind(CriticalErrorHandler::class.java).toInstance(
            object : CriticalErrorHandler {
                // Every critical error reported through this handler ends here. It is neither
                // rethrown nor wrapped, so control returns to the caller as if the error had been
                // handled.
                override fun onCriticalError(e: Exception) {
                    // Logs at info level under the tag "NonFatal" using e.toString(), which gives
                    // the exception class name and message but no stack trace. Callers that need
                    // the trace must log it themselves.
                    Log.i("NonFatal", e.toString())
                }
            }
        )
    }

    /**
     * Starts the features of the freshly built scope. Each line resolves one feature and calls one
     * method on it, and no instance is stored here. The calls run strictly in the written order.
     * If any getInstance or start-up call throws, the remaining lines are skipped and the
     * exception propagates out of applyEnv.
     */
    private fun initFeatures() {
        // Looked up by name rather than taken from applyEnv. Because applyEnv already opened
        // ENV_SCOPE under APP_SCOPE, this returns that same scope with its installed modules.
        val scope = Toothpick.openScope("ENV_SCOPE")
        // First call in the sequence, so AnalyticsFirebaseFeature is initialized before every
        // other feature below is touched.
        scope.getInstance(AnalyticsFirebaseFeature::class.java).init()
        // Resolution fails at startup if no module installed in ENV_SCOPE or APP_SCOPE binds
        // AbTestsFeature. The same requirement holds for every getInstance line in this method.
        scope.getInstance(AbTestsFeature::class.java).clearTests()
        scope.getInstance(CustomerIOFeature::class.java).initialize()
        scope.getInstance(DiscountsFeature::class.java).refresh()
        scope.getInstance(AppEventsCollectFeature::class.java).collect()
        scope.getInstance(AppsFlyerFeature::class.java).initialize()
        // Runs after AppsFlyerFeature.initialize and before the deep-link feature opens, purely by
        // position. Moving lines here changes which features have already been started when each
        // call runs.
        scope.getInstance(UserWelcomeBonusFeature::class.java).acceptOffer()
        // UiDeeplinkFeature comes from the ui.api package, unlike the sdk.api features around it.
        // Its binding must still be reachable from ENV_SCOPE or APP_SCOPE like the others.
        scope.getInstance(UiDeeplinkFeature::class.java).open()
        scope.getInstance(NotificationChannelsFeature::class.java).createChannels()
        scope.getInstance(InstallTimeFeature::class.java).markInstall()
        // The module providing this feature is built with the hand-maintained number passed to
        // appUpdatesFeatureModule in applyEnv. Whatever this call compares against depends on that
        // literal being kept current.
        scope.getInstance(AppUpdatesFeature::class.java).checkForUpdates()
        scope.getInstance(InAppReviewFeature::class.java).initialize()
        // Last call in the sequence. An exception anywhere above means this line never runs for
        // that applyEnv call.
        scope.getInstance(GetRegionFeature::class.java).clearCache()
    }
}
