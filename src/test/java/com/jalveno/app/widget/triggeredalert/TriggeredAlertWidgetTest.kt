/*
 * Builds the triggered-alert view model over a signed-in MarketBackendEnv whose stub backend holds
 * the alert. The buy, exchange, sell, tab, flow and theme features are replaced by objects that
 * record their calls in this class's lists. Each test posts one alert through model() and waits
 * with data() until the view state leaves Loading. It then checks the movement and buttons,
 * clicks, and reads back what the fakes recorded, the events sent and the logged analytics.
 * Setting sellable before model() decides whether selling is open from the start.
 */
package com.jalveno.app.widget.triggeredalert

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router
import com.jalveno.app.base.presentation.events.EventsHandler
import com.jalveno.app.base.presentation.events.createEventsHandler
import com.jalveno.app.feature.reduxscope.di.reduxScopeModule
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.buy.BuyCalculatorFeature
import com.jalveno.app.sdk.api.buy.base.entity.BuyCalculatorCurrency
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature
import com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.exchange.ExchangeFeature
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.alertinfo.di.alertInfoModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.explore.coininfo.di.exploreCoinInfoFeatureModule
import com.jalveno.app.sdk.feature.getregion.di.getRegionModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature
import com.jalveno.app.ui.api.drarera.UiDrareRaFeature
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.Tab
import com.jalveno.app.ui.api.navigation.tabs.TabSelectionCause
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.widget.triggeredalert.ui.TriggeredAlertEvent
import com.jalveno.app.widget.triggeredalert.ui.TriggeredAlertViewModel
import com.jalveno.app.widget.triggeredalert.ui.TriggeredAlertViewModelImpl
import com.jalveno.app.widget.triggeredalert.ui.TriggeredAlertViewState
import com.jalveno.app.widget.triggeredalert.ui.TriggeredAlertViewState.Data.ButtonType
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import com.valsarex.system.navigation.FlowRouter
import kotlinx.coroutines.flow.MutableStateFlow
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The triggered alert's view model as TriggeredAlertRoot gets it from ENV_SCOPE, on the stub backend's alerts. */
@RunWith(RobolectricTestRunner::class)
class TriggeredAlertWidgetTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    /**
     * Tabs passed to selectTab, in order; JUnit builds a new test-class instance for each test, so
     * these lists start empty in every test.
     */
    private val tabs = mutableListOf<Tab>()
    /**
     * One pair per requestOffers call: the crypto currency and the fiat amount; the fiat currency
     * and provider are dropped.
     */
    private val offers = mutableListOf<Pair<BuyCalculatorCurrency?, String?>>()
    /**
     * One triple per calculateRate call: from-ticker, from-amount, to-ticker; the rate mode is
     * dropped.
     */
    private val rates = mutableListOf<Triple<String, String, String>>()
    /**
     * Bound as the sell widget's paymentFlow; with false the tests expect onSellClick to show
     * nothing.
     */
    private val sellable = MutableStateFlow(true)
    private val sold = mutableListOf<String?>()

    /**
     * Posts the given JSON as a new alert, installs the real alert, coin and region modules plus
     * the fakes below into env.scope, and builds the view model for that alert's id.
     */
    private fun model(alert: String): TriggeredAlertViewModel {
        env.server.market.country = "GB" // buying, selling and exchange all open
        val id = env.call("POST", "/v3/alerts", alert).getString("id")
        // A single router, handed alike to the top, buy and exchange flow features.
        val router = FlowRouter(Router())
        env.scope(
            reduxScopeModule("Redux"), alertInfoModule("AlertInfo"), exploreCoinInfoFeatureModule(isBenchmarkBuild = false),
            cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(), getRegionModule("GetRegion"),
            module {
                // Each getOrCreate ignores its id and params and returns a new calculator, but all
                // of them append to the same offers list; members not overridden are delegated to
                // what only() returns.
                bind<BuyCalculatorsFeature>().toInstance(object : BuyCalculatorsFeature by only() {
                    override fun getOrCreate(id: String, params: BuyCalculatorParams): BuyCalculatorFeature =
                        object : BuyCalculatorFeature by only() {
                            override fun requestOffers(fiatCurrency: BuyCalculatorCurrency?, fiatAmount: String?, cryptoCurrency: BuyCalculatorCurrency?, providerId: Int?) {
                                offers += cryptoCurrency to fiatAmount
                            }
                        }
                })
                bind<ExchangeFeatureFactory>().toInstance(object : ExchangeFeatureFactory by only() {
                    // Same pattern for the exchange calculator: calculateRate only appends to
                    // rates, nothing is computed.
                    override fun getOrCreate(id: String, params: ExchangeCalculatorParams): ExchangeFeature = object : ExchangeFeature by only() {
                        override fun calculateRate(userRateMode: UserRateMode, fromCoin: Currency, fromAmount: String, toCoin: Currency) {
                            rates += Triple(fromCoin.ticker, fromAmount, toCoin.ticker)
                        }
                    }
                })
                // show records the ticker it is given, null included; paymentFlow is the sellable
                // flow itself, so values set on it later are seen too.
                bind<UiDrareRaFeature>().toInstance(object : UiDrareRaFeature by only() {
                    override val paymentFlow = sellable
                    override fun show(baseCurrencyTicker: String?) { sold += baseCurrencyTicker }
                })
                bind<UiNavigationTabsFeature>().toInstance(object : UiNavigationTabsFeature by only() {
                    override fun selectTab(tab: Tab, cause: TabSelectionCause) { tabs += tab }
                })
                bind<UiTopFlowFeature>().toInstance(only { router })
                bind<ThemesFeature>().toInstance(object : ThemesFeature by only() {
                    override fun observeCurrentTheme() = MutableStateFlow(CurrentTheme.LIGHT)
                    override fun isDarkThemeEnabled() = false
                })
                bind<UiBuyFlowFeature>().toInstance(only { router })
                bind<UiExchangeFlowFeature>().toInstance(only { router })
            },
        )
        // The init block binds the params carrying the new alert's id and an events handler for
        // TriggeredAlertEvent; the tests read the events sent so far as the list in
        // model.events.value.
        return createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", TriggeredAlertViewModelImpl::class.java) {
            bind(TriggeredAlertParams::class.java).toInstance(TriggeredAlertParams(id))
            bind(EventsHandler::class.java).toInstance(createEventsHandler<TriggeredAlertEvent>())
        }.create(TriggeredAlertViewModel::class.java)
    }

    /**
     * Waits through env.await until the state is no longer Loading; the cast then fails the test
     * if that state is not Data.
     */
    private fun TriggeredAlertViewModel.data() =
        env.await({ viewState.value }) { it !is TriggeredAlertViewState.Loading } as TriggeredAlertViewState.Data

    /** A price target above the price (up): sell through the sell widget, exchange the coin to USDT; both close the alert. */
    @Test
    fun upAlertOffersSellAndExchange() {
        val model = model("""{"type":"target","ticker":"btc","frequency":"once","targetPrice":"1000000"}""")
        val data = model.data()
        assertEquals(TriggeredAlertViewState.Data.Movement.UP, data.movement)
        assertEquals(ButtonType.Sell to ButtonType.Exchange, data.firstButtonType to data.secondButtonType)

        // Selling hands the alert's lowercase ticker to the sell widget; exchanging asks for a
        // rate from btc with an empty amount into usdtrx and switches to the Exchange tab.
        model.onSellClick()
        assertEquals(listOf<String?>("btc"), sold)
        model.onExchangeClick()
        assertEquals(listOf(Triple("btc", "", "usdtrx")), rates)
        assertEquals(listOf(Tab.EXCHANGE), tabs)
        // One Close per click: both the sell and the exchange action close the sheet.
        assertEquals(listOf<TriggeredAlertEvent?>(TriggeredAlertEvent.Close, TriggeredAlertEvent.Close), model.events.value)
        assertTrue(env.events.logged.any { it is AppEvent.Alerts.OnTriggeredAlertSellClick })
    }

    /** A drop alert offers Buy: 150 USD of the coin on the Buy tab; with selling closed nothing is sold. */
    @Test
    fun downAlertOffersBuy() {
        // Set before model() builds the view model, so selling is closed from the start.
        sellable.value = false
        val model = model("""{"type":"movement","ticker":"btc","frequency":"12hours","targetPercentDrop":"5"}""")
        val data = model.data()
        assertEquals(TriggeredAlertViewState.Data.Movement.DOWN, data.movement)
        assertEquals(ButtonType.Buy, data.firstButtonType)

        model.onBuyClick()
        // Buying asks for offers of btc worth the fixed fiat amount 150 and switches to the Buy
        // tab.
        assertEquals("btc" to "150", offers.single().let { it.first?.ticker to it.second })
        assertEquals(listOf(Tab.BUY), tabs)
        model.onSellClick()
        assertTrue(sold.isEmpty())
        // In the down case the exchange runs the other way: 100 usdtrx into btc.
        model.onExchangeClick()
        assertEquals(listOf(Triple("usdtrx", "100", "btc")), rates)
    }
}
