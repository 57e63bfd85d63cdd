/*
 * Builds CalculatorViewModel through three nested Toothpick scopes. The environment scope has
 * exchangeModule and fixed answers for every feature the calculator reads; exchangeFlow under it
 * has a router and exchangeCalcModule for the store keyed main; calculator under that holds the
 * screen params. Tests call the view model's handlers and wait with env.await on its flows for the
 * rate line, the amounts, the promo code dialog and the bad-rates banner. One test dispatches to
 * the store from the factory to show that a change made outside reaches the view model's fields.
 */
package com.jalveno.app.features.exchange.ui.calculator

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.github.terrakok.cicerone.Router
import com.jalveno.app.base.presentation.formatting.formatMoney
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.feature.exchange.InfoState
import com.jalveno.app.compose.ui_kit.dialogs.PromocodeDialogState
import com.jalveno.app.features.exchange.di.exchangeCalcModule
import com.jalveno.app.features.exchange.di.exchangeModule
import com.jalveno.app.features.exchange.domain.ExchangeAction
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature
import com.jalveno.app.sdk.api.history.HistoryDataFeature
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature
import com.jalveno.app.ui.api.exchange.choosecurrency.UiExchangeChooseCurrencyFeature
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature
import com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature
import com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature
import com.jalveno.app.sdk.api.config.remote.entity.SafepalPromoConfigState
import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.api.discounts.entity.ExchangeDiscountState
import com.jalveno.app.sdk.api.exchange.entity.PromocodeStatus
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature
import com.jalveno.app.sdk.api.permissions.entity.NotificationsPermissionStatus
import com.jalveno.app.sdk.api.promos.PromosFeature
import com.jalveno.app.sdk.api.promos.entity.SafepalPromoState
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature
import com.jalveno.app.sdk.api.referafriend.entity.ReferAFriendState
import com.jalveno.app.sdk.api.referafriend.entity.ReferralLinkState
import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature
import com.jalveno.app.sdk.api.settings.accountinfo.entity.AccountInfoState
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.GeneralNotificationsState
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.NotificationSettingLoadableState
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.addresses.di.addressesModule
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.getregion.di.getRegionModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.promocodes.di.promocodesFeatureModule
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.toothpick.flowModule
import java.math.RoundingMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The exchange calculator's view model in the exchange flow's scope, on its store and the stub backend. */
@RunWith(RobolectricTestRunner::class)
class CalculatorViewModelTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    /**
     * Each test builds its own scope tree. The environment scope is set up first, so exchangeFlow
     * can open under ENV_SCOPE with exchangeModule already installed there.
     */
    private fun viewModel(): CalculatorViewModel {
        // One Loading value fills three slots of the general notifications state below.
        val loading = NotificationSettingLoadableState.Loading
        env.scope(
            module {
                bind<ExchangeWtpFeature>().toInstance(only { if (it == "getStateFlow") MutableStateFlow(0) else 30 })
                bind<DiscountsFeature>().toInstance(only { MutableStateFlow(ExchangeDiscountState.None) })
                // isDarkThemeEnabled answers false; any other call gets a LIGHT theme flow.
                bind<ThemesFeature>().toInstance(only { if (it == "isDarkThemeEnabled") false else MutableStateFlow(CurrentTheme.LIGHT) })
                bind<ReferAFriendFeature>().toInstance(only { MutableStateFlow(ReferAFriendState(null, ReferralLinkState.Unavailable)) })
                // Promo codes are switched on here, and the promo code test depends on that.
                bind<RemoteConfigFeature>().toInstance(only {
                    // The c2c promo codes flag and the Safepal config, as the calculator reads them.
                    if (it == "getC2cPromocodesEnabled") MutableStateFlow(true) else MutableStateFlow(SafepalPromoConfigState("", "", "", "", "", "", ""))
                })
                // getErrorEvents gets a flow of false; any other call gets SafepalPromoState.None.
                bind<PromosFeature>().toInstance(only { if (it == "getErrorEvents") MutableStateFlow(false) else MutableStateFlow(SafepalPromoState.None) })
                // Only getState returns a flow, of Idle; any other call returns Unit.
                bind<AccountInfoFeature>().toInstance(only { if (it == "getState") MutableStateFlow(AccountInfoState.Idle) else Unit })
                // The login state is held at AuthorizedAnonym.
                bind<AuthLoginFeature>().toInstance(only { MutableStateFlow(LoginState.AuthorizedAnonym) })
                // Bound with only() and no lambda, so these features can be injected but have no
                // scripted answers.
                bind<CryptoCurrenciesFeature>().toInstance(only())
                bind<HistoryDataFeature>().toInstance(only())
                bind<UiTopFlowFeature>().toInstance(only())
                bind<UiReferAFriendFeature>().toInstance(only())
                bind<UiAuthFlowFeature>().toInstance(only())
                bind<UiNotificationCenterFeature>().toInstance(only())
                bind<UiExchangeChooseCurrencyFeature>().toInstance(only())
                bind<NotificationCenterFeature>().toInstance(only {
                    // getGeneralState answers with all three settings Loading and the permission
                    // Allowed; any other call gets an empty flow.
                    if (it == "getGeneralState") MutableStateFlow(GeneralNotificationsState(loading, loading, loading, NotificationsPermissionStatus.Allowed)) else emptyFlow<Any>()
                })
            },
            cryptoCurrenciesDataFeatureModule(), getRegionModule("GetRegion"), addressesModule(), promocodesFeatureModule("Promocodes"),
        ).apply { installModules(exchangeModule(isBenchmarkBuild = false)) }
        // The exchange flow's scope, and the calculator screen's params as CalculatorFragment binds them.
        val flow = Toothpick.openScopes("ENV_SCOPE", "exchangeFlow")
        // flowModule gives the flow a FlowRouter over a plain Router, and
        // exchangeCalcModule("main") ties the flow to the store the factory keeps under main.
        flow.installModules(flowModule(FlowRouter(Router())), exchangeCalcModule("main"))
        val screen = Toothpick.openScopes("exchangeFlow", "calculator")
        // The params are false and three nulls.
        screen.installModules(module { bind<CalculatorScreenParams>().toInstance(CalculatorScreenParams(false, null, null, null)) })
        // The view model comes from the screen scope, so it can reach the bindings of the flow and
        // environment scopes above it.
        return screen.getInstance(CalculatorViewModel::class.java)
    }

    /**
     * Waits for infoState to become InfoState.Rate and returns its text. Tests call it first to
     * know the initial estimate has arrived.
     */
    private fun CalculatorViewModel.rate(): String =
        (env.await({ viewStateFlow.value.infoState }) { it is InfoState.Rate } as InfoState.Rate).value

    @Test
    fun calculatesTheRateThenSwapsTheCoins() {
        val viewModel = viewModel()
        // The rate line quotes one unit of the coin sent, as 1 BTC ≈ followed by the other side.
        assertTrue(viewModel.rate().startsWith("1 BTC ≈ "))
        // before is the first numeric to amount, for the seeded from amount. The next wait needs a
        // different number, so it cannot pass on that stale value.
        val before = env.await({ viewModel.amountsViewState.value.toAmount }) { it.toBigDecimalOrNull() != null }
        viewModel.onFromAmountChanged("1")
        val received = env.await({ viewModel.amountsViewState.value.toAmount }) { it.toBigDecimalOrNull() != null && it != before }

        viewModel.onSwapCoins()
        // After the swap, the from ticker must read ETH, the rate must quote 1 ETH, and a fresh to
        // amount must differ from the one for 1 BTC.
        env.await({ viewModel.viewStateFlow.value.fromState.currencyState.ticker.toString() }) { it.contains("ETH") }
        assertTrue(viewModel.rate().startsWith("1 ETH ≈ "))
        assertNotEquals(received, env.await({ viewModel.amountsViewState.value.toAmount }) { it.toBigDecimalOrNull() != null && it != received })
    }

    @Test
    fun aPromocodeIsCheckedBeforeItApplies() {
        val viewModel = viewModel()
        // Waits for the first rate so the promo code dialog opens on a calculator that has
        // finished loading.
        viewModel.rate()
        viewModel.onIHavePromocodeClick()
        viewModel.onPromocodeInputChanged("NOSUCHCODE")
        viewModel.onPromocodeApplyClick()
        // NOSUCHCODE is rejected: the dialog stays as Data, and once loading ends, its input shows
        // an error.
        val invalid = env.await({ viewModel.promocodeDialogState.value }) { it is PromocodeDialogState.Data && !it.isLoading }
        assertTrue((invalid as PromocodeDialogState.Data).inputState.isError)

        viewModel.onPromocodeInputChanged("WELCOME10")
        viewModel.onPromocodeApplyClick()
        // WELCOME10 is accepted: the dialog closes to None, and the store records Applied with
        // that code.
        env.await({ viewModel.promocodeDialogState.value }) { it == PromocodeDialogState.None }
        assertEquals(PromocodeStatus.Applied("WELCOME10"), env.await({ viewModel.calcStateFlow.value.promocodeStatus }) { it is PromocodeStatus.Applied })
    }

    @Test
    fun anAmountSetFromOutsideShowsInTheClearedField() {
        val viewModel = viewModel()
        viewModel.rate()
        // The field is cleared first, so a 3 in it can only come from the dispatched offer.
        viewModel.onFromAmountChanged("")
        // As an exchange deep link sets the calculator up.
        Toothpick.openScope("ENV_SCOPE").getInstance(ExchangeFeatureFactory::class.java).getOrCreate("main")
            .dispatch(ExchangeAction.ApplyOffer(UserRateMode.Float, null, "3", null))
        // The offer goes to the store keyed main, the same store the view model watches, and the
        // from field must show 3.
        assertEquals("3", env.await({ viewModel.amountsViewState.value.fromAmount }) { it == "3" })
    }

    @Test
    fun theBadRatesSheetTellsTheAmountReceived() {
        val viewModel = viewModel()
        viewModel.rate()
        val before = env.await({ viewModel.amountsViewState.value.toAmount }) { it.toBigDecimalOrNull() != null }
        viewModel.onFromAmountChanged("1")
        // received is the estimate for 1 BTC, and the banner is checked against it.
        val received = env.await({ viewModel.amountsViewState.value.toAmount }) { it.toBigDecimalOrNull() != null && it != before }

        // No bonus is estimated here, so the sheet's banner gives the amount received, in the coin received.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The expected prefix shows the received amount with 6 decimal places, HALF_DOWN rounding
        // and no currency sign, then a no-break space. HALF_DOWN rounds a tie down, so 1.2345675
        // becomes 1.234567.
        val expected = "You would get ~" + received.toBigDecimal().formatMoney(roundingScale = 6, roundingMode = RoundingMode.HALF_DOWN, currencySign = null) + "\u00A0"
        // disclaimerText is resolved with asString against the app context on each poll, until it
        // starts with the expected text.
        val banner = env.await({ context.asString(viewModel.badRatesDetailsFlow.value.disclaimerText) }) { it.startsWith(expected) }
        // The banner is passed as the failure message, so a mismatch shows the actual text.
        assertTrue(banner, banner.startsWith(expected))
    }
}
