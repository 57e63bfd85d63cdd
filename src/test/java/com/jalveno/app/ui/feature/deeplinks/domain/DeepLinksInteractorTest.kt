/*
 * Builds the DeepLinksInteractor from its own DI module and starts it observing, while every other
 * feature it asks for is a dynamic proxy. Each proxy records every call, its arguments and any Tab
 * it is given. A link reaches the interactor through the links StateFlow, set in open, which then
 * waits until the expected calls and router commands are in the shared calls list and clears that
 * list. Proxies choose their answers by return type, and their StateFlows start from the flows
 * map, so tests set flows before the link that reads them. The calls, args and routers are locked
 * because the interactor records from its own coroutines.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.test.core.app.ApplicationProvider
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.AppEventScreen
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import com.jalveno.app.sdk.api.explore.entity.CategoryType
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.currencies.data.di.fiatCurrenciesDataModule
import com.jalveno.app.features.exchange.domain.ExchangeAction
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.feature.deeplinks.di.createDeepLinksModule
import com.jalveno.app.ui.feature.deeplinks.domain.entity.LoadingOperationState
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Deep links routed by DeepLinksInteractor as DI builds it: the screens' features (other parts) answer with screens named
 * after the call that made them, and each flow's router writes down what it was told.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinksInteractorTest {

    @get:Rule
    val env = MarketBackendEnv()

    /** What the features were asked and the routers told, in order ("UiTopFlowFeature>Forward:UiX.getY", "UiX.selectTab:EXPLORE"). */
    private val calls = mutableListOf<String>()
    /**
     * One recording router per feature type name, made on first request and reused, so every entry
     * it writes starts with that feature's name.
     */
    private val routers = HashMap<String, FlowRouter>()
    private val links = MutableStateFlow<DeepLink>(DeepLink.None)
    /** The arguments of each feature call by name, the latest last. */
    private val args = HashMap<String, MutableList<List<Any?>>>()
    /** What a StateFlow the features give holds: the tabs are on screen; this region sells through the widget or not. */
    private val flows = mutableMapOf<String, Any?>("UiNavigationTabsFeature.getTabsFlow" to true, "UiDrareRaFeature.getPaymentFlow" to false)

    /**
     * Locked because calls are added from the interactor's coroutines while the test reads them.
     */
    private fun record(call: String) = synchronized(calls) { calls += call }

    /**
     * A Forward is written with its screen's key, a BackTo as "BackTo", and any other command by
     * its class name, so a Back sent to the top flow reads "UiTopFlowFeature>Back".
     */
    private fun router(name: String): FlowRouter = recordingRouter {
        record("$name>" + when (it) {
            is Forward -> "Forward:${it.screen.screenKey}"
            is BackTo -> "BackTo"
            else -> it.javaClass.simpleName
        })
    }

    /**
     * Answers every call on a proxy of type after recording it; only Tab arguments go into the
     * recorded name, while all arguments go into args.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> recorder(type: Class<T>): T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        val name = "${type.simpleName}.${method.name}"
        record(name + args.orEmpty().filterIsInstance<Tab>().joinToString("") { ":$it" })
        synchronized(this.args) { this.args.getOrPut(name) { mutableListOf() } += args.orEmpty().toList() }
        when {
            // A name missing from flows gives a StateFlow holding null.
            method.returnType == StateFlow::class.java -> MutableStateFlow(flows[name])
            // Screens use the name of the call that made them as their key, which is what a router
            // entry shows after "Forward:".
            AnimatedScreen::class.java.isAssignableFrom(method.returnType) -> object : AnimatedScreen {
                override val screenKey = name
                override fun createFragment(factory: FragmentFactory) = Fragment()
            }
            method.returnType == ActivityScreen::class.java -> object : ActivityScreen {
                override val screenKey = name
                override fun createIntent(context: Context) = Intent()
            }
            // Keyed by the feature type, so repeated requests from one feature return the same
            // router.
            method.returnType == FlowRouter::class.java -> synchronized(routers) { routers.getOrPut(type.simpleName) { router(type.simpleName) } }
            method.returnType == Boolean::class.javaPrimitiveType -> false
            method.returnType == String::class.java -> ""
            // Any other interface comes back as another recorder, so calls on a feature that a
            // factory made are recorded under that interface's name, as ExchangeFeature.dispatch
            // is.
            method.returnType.isInterface -> recorder(method.returnType)
            else -> null
        }
    } as T

    /**
     * Built once per test on first use, and starts observing links right away.
     */
    private val interactor by lazy {
        val others = module {
            // Every interface in this list is bound to a recorder of its own type.
            listOf(
                com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory::class.java,
                com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature::class.java,
                com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature::class.java,
                com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature::class.java,
                com.jalveno.app.ui.api.auth.confirmregistration.UiConfirmRegistrationFeature::class.java,
                com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature::class.java,
                com.jalveno.app.ui.api.auth.passwordreset.UiPasswordResetFeature::class.java,
                com.jalveno.app.ui.api.explore.UiExploreFlowFeature::class.java,
                com.jalveno.app.ui.api.explore.UiExploreMainFeature::class.java,
                com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature::class.java,
                com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature::class.java,
                com.jalveno.app.ui.api.history.flow.UiHistoryFlowFeature::class.java,
                com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature::class.java,
                com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature::class.java,
                com.jalveno.app.sdk.api.auth.passwordreset.PasswordResetFeature::class.java,
                com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature::class.java,
                com.jalveno.app.sdk.api.discounts.DiscountsFeature::class.java,
                com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature::class.java,
                com.jalveno.app.ui.api.explore.UiExploreCoinsFeature::class.java,
                com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature::class.java,
                com.jalveno.app.ui.api.explore.news.main.UiExploreNewsFeature::class.java,
                com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature::class.java,
                com.jalveno.app.sdk.api.rateus.RateUsFeature::class.java,
                com.jalveno.app.ui.api.feedback.form.UiFeedbackFormFeature::class.java,
                com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory::class.java,
                com.jalveno.app.ui.api.settings.languagechoice.UiLanguageChoiceFeature::class.java,
                com.jalveno.app.ui.api.settings.passwordchange.UiPasswordChangeFeature::class.java,
                com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature::class.java,
                com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature::class.java,
                com.jalveno.app.ui.api.drarera.UiDrareRaFeature::class.java,
                com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature::class.java,
                com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures::class.java,
                com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature::class.java,
                com.jalveno.app.ui.api.debugmenu.UiDebugMenuFeature::class.java,
                com.jalveno.app.sdk.api.auth.login.AuthLoginFeature::class.java,
                com.jalveno.app.sdk.api.buy.discounts.BuyDiscountsFeature::class.java,
                com.jalveno.app.sdk.api.promos.PromosFeature::class.java,
                com.jalveno.app.ui.api.safepal.info.UiSafepalInfoFeature::class.java,
                com.jalveno.app.ui.api.referralprogram.UiReferralProgramFeature::class.java,
                com.jalveno.app.ui.api.referralprogram.joinnow.UiJoinNowFeature::class.java,
                com.jalveno.app.ui.api.referralprogram.alreadyregistered.UiAlreadyRegisteredFeature::class.java,
                com.jalveno.app.sdk.api.auth.referral.ReferralPromoJoinNowAuthOriginStore::class.java,
                com.jalveno.app.sdk.api.permissions.PermissionsFeature::class.java,
                com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(recorder(it)) }
            // Only the link flow and clear are given here; any other member goes to the only()
            // stub.
            bind<DeeplinkFeature>().toInstance(object : DeeplinkFeature by only() {
                override val deepLinkFlow = links
                // Clearing back to None lets the same link be set again later and still count as a
                // change, since a StateFlow drops a value equal to its current one.
                override fun clear() { links.value = DeepLink.None }
            })
        }
        env.scope(cryptoCurrenciesDataFeatureModule(), fiatCurrenciesDataModule(), createDeepLinksModule(), others)
            .getInstance(DeepLinksInteractor::class.java).also { it.observeDeepLinks() }
    }

    private val uri = Uri.parse("jalveno://link")

    /** Opens [link], waits until [expected] were all recorded and answers what was (then starts a new record). */
    private fun open(link: DeepLink, vararg expected: String): List<String> {
        // Touched first so the interactor is already observing when the link is set.
        interactor
        links.value = link
        // Order isn't checked, only that every expected entry is present; other entries may be
        // recorded too.
        val recorded = env.await({ synchronized(calls) { calls.toList() } }) { it.containsAll(expected.toList()) }
        assertTrue("${expected.toList()} in $recorded", recorded.containsAll(expected.toList()))
        // Cleared so the next open starts from an empty record.
        synchronized(calls) { calls.clear() }
        return recorded
    }

    @Test
    fun exploreLinksOpenTheExploreTabAndTheirScreenOrTellOfAnUnknownCoin() {
        open(
            DeepLink.Explore.Coin(uri, "BTC"),
            "UiNavigationTabsFeature.selectTab:EXPLORE", "UiExploreFlowFeature>Forward:UiExploreCoinInfoFeature.getFragmentScreen",
        )
        open(
            DeepLink.Explore.Gainers(uri, CategoryType.Gainers, Period.Change1W),
            "ExploreMainFilterFeature.applyPeriod", "UiExploreFlowFeature>Forward:UiExploreCoinsFeature.getFragmentScreen",
        )
        open(DeepLink.Explore.News(uri), "UiExploreFlowFeature>Forward:UiExploreNewsFeature.createScreen")

        // The unknown coin is set directly, since open would wait for calls that never come.
        links.value = DeepLink.Explore.Coin(uri, "nosuchcoin")
        val state = env.await({ interactor.loadingFlow.value }) { it is LoadingOperationState.Error }
        assertTrue(state is LoadingOperationState.Error)
        // The last open cleared the record, so this sees only what this link caused, and no coin
        // screen is among it.
        assertFalse(synchronized(calls) { calls.contains("UiExploreFlowFeature>Forward:UiExploreCoinInfoFeature.getFragmentScreen") })
    }

    @Test
    fun settingsLinksOpenTheSettingsScreenOrTheWebPage() {
        open(
            DeepLink.Settings.NotificationCenter(uri),
            "UiNavigationTabsFeature.selectTab:SETTINGS", "UiSettingsFlowFeature>Forward:UiNotificationCenterFeature.getFragmentScreen",
        )
        open(DeepLink.Settings.Language(uri), "UiSettingsFlowFeature>Forward:UiLanguageChoiceFeature.getFragmentScreen")
        // The FAQ goes out as an activity screen on the top flow.
        open(DeepLink.Settings.Faq(uri), "UiTopFlowFeature>Forward:UiCustomTabsFeature.getActivityScreen")
        // It is also logged as a screen show event.
        assertTrue(env.events.logged.contains(AppEvent.OnScreenShow(AppEventScreen.SETTINGS_FAQ)))
    }

    @Test
    fun accountLinksOpenTheirScreenOnTheTopFlow() {
        open(DeepLink.ConfirmRegistration(uri, "new@example.com", "code-1"), "UiTopFlowFeature>Forward:UiConfirmRegistrationFeature.getFragmentScreen")
        open(DeepLink.Auth(uri), "UiTopFlowFeature>Forward:UiAuthFlowFeature.getFragmentScreen")
        open(DeepLink.PasswordRecovery(uri, "code-2"), "UiTopFlowFeature>Forward:UiPasswordResetFeature.getSetNewPasswordFragmentScreen")
    }

    @Test
    fun anExchangeLinkHandsItsPairAndAmountToTheCalculator() {
        open(
            DeepLink.Exchange.Calculator(uri, "ltc", "3", "SOL", null, null, null, false),
            "UiNavigationTabsFeature.selectTab:EXCHANGE", "ExchangeFeature.dispatch",
        )
        // The arguments of all dispatch calls are flattened and the last ApplyOffer is taken,
        // since other actions may be dispatched too.
        val offer = synchronized(args) { args.getValue("ExchangeFeature.dispatch") }.flatten().filterIsInstance<ExchangeAction.ApplyOffer>().last()
        // The target coin "SOL" arrives lower-cased.
        assertEquals(listOf("ltc", "3", "sol"), listOf(offer.fromCoin?.ticker, offer.fromAmount, offer.toCoin?.ticker))
    }

    @Test
    fun aBuyLinkHandsItsCurrenciesAmountAndProviderToTheCalculatorOfTheBuyTab() {
        open(
            DeepLink.Buy.Calculator(uri, "EUR", "250", "eth", 7, null),
            "UiNavigationTabsFeature.selectTab:BUY", "UiBuyFlowFeature.getFlowRouter", "BuyCalculatorFeature.requestOffers",
        )
        // The last requestOffers call, destructured by position into fiat, amount, coin and
        // provider id.
        val (fiat, amount, crypto, provider) = synchronized(args) { args.getValue("BuyCalculatorFeature.requestOffers").last() }
        // Tickers reach the calculator lower-cased, so EUR becomes eur.
        assertEquals(listOf("eur", "250", "eth", 7), listOf((fiat as BuyCalculatorCurrency).ticker, amount, (crypto as BuyCalculatorCurrency).ticker, provider))
    }

    @Test
    fun theJoinNowModalShowsOnTheFirstAnonymUpgradeLinkOnly() {
        // Set before the first link, since the proxy seeds the StateFlow from this map when it is
        // asked.
        flows["RemoteConfigFeature.getReferralPromoActive"] = true
        val link = DeepLink.ConfirmAnonymUpgrade(uri, "token-1", "anon@example.com")
        open(link, "UiTopFlowFeature>Forward:UiJoinNowFeature.getJoinNowScreen")
        // Waits until the stored state says the modal can't show again, so the second link finds
        // it already used.
        env.await({ ReferralJoinNowState(ApplicationProvider.getApplicationContext()).canShow() }) { !it }
        // The same link a second time opens confirmation instead of the modal.
        val second = open(link, "UiTopFlowFeature>Forward:UiConfirmRegistrationFeature.getFragmentScreen")
        assertFalse(second.toString(), "UiTopFlowFeature>Forward:UiJoinNowFeature.getJoinNowScreen" in second)
    }

    @Test
    fun theSellLinkOpensTheSellWidgetOnlyWhereSellingIsAvailable() {
        // With getPaymentFlow seeded false, the sell link reads it but show is not called.
        open(DeepLink.Sell(uri), "UiDrareRaFeature.getPaymentFlow")
        // A later link is waited for before the absence of show is checked.
        open(DeepLink.Settings.Root(uri), "UiNavigationTabsFeature.selectTab:SETTINGS")
        assertFalse(synchronized(args) { "UiDrareRaFeature.show" in args })

        flows["UiDrareRaFeature.getPaymentFlow"] = true
        // With the flow now true, the sell link ends in show.
        open(DeepLink.Sell(Uri.parse("jalveno://sell")), "UiDrareRaFeature.show")
    }
}
