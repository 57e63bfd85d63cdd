/*
 * Runs HistoryViewModel and HistoryRepository from historyFeatureModule against the signed-in
 * backend, with exchanges made through env.exchange or raw POSTs. A recording router collects
 * navigation commands into commands, so a test can see which screen a click opens. The main looper
 * is advanced by hand wherever the view model's timing holds work on it. The second test sets the
 * server clock back to check the repository's expiry of waiting exchanges.
 */
package com.jalveno.app.features.history.ui.history

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.jalveno.app.compose.feature.history.HistoryTransactionStatus
import com.jalveno.app.features.api.base.JalvenoApi
import com.jalveno.app.features.api.base.JalvenoApiProvider
import com.jalveno.app.features.exchange.domain.entity.TransactionStatus
import com.jalveno.app.features.history.data.HistoryRepositoryImpl
import com.jalveno.app.features.history.di.historyFeatureModule
import com.jalveno.app.features.history.domain.HistoryRepository
import com.jalveno.app.recordingRouter
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory
import com.jalveno.app.sdk.api.exchange.factory.entity.ExchangeEvent
import com.jalveno.app.sdk.api.permissions.PermissionsFeature
import com.jalveno.app.sdk.api.themes.ThemesFeature
import com.jalveno.app.sdk.api.themes.entity.CurrentTheme
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.cryptocurrencies.di.cryptoCurrenciesFeatureModule
import com.jalveno.app.sdk.feature.history.download.di.historyDownloadModule
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.navigation.animation.AnimatedScreen
import android.os.Looper
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The history tab's list and transaction details, through its view model as the DI scope gives it, on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)
    /**
     * Each command the router receives is appended here, in order.
     */
    private val commands = mutableListOf<Command>()
    private val router = recordingRouter { commands += it }
    /**
     * Lazy, so the scope opens inside a test after the rule has run.
     */
    private val scope by lazy {
        env.scope(
            historyFeatureModule(), cryptoCurrenciesFeatureModule(), cryptoCurrenciesDataFeatureModule(),
            historyDownloadModule("download"),
            module {
                // What exchangeModule binds for history (features/exchange is another part).
                bind<JalvenoApi>().toProvider(JalvenoApiProvider::class)
                bind<HistoryRepository>().toClass<HistoryRepositoryImpl>()
                // The view model navigates through the recording router, so its commands land in
                // commands.
                bind<FlowRouter>().toInstance(router)
                bind<AuthLoginFeature>().toInstance(only { MutableStateFlow(LoginState.AuthorizedAnonym) })
                // Each call on the factory gets a new MutableSharedFlow of ExchangeEvent, with
                // nothing emitted on it.
                bind<ExchangeFeatureFactory>().toInstance(only { MutableSharedFlow<ExchangeEvent>() })
                bind<PermissionsFeature>().toInstance(only())
                bind<UiExchangeFlowFeature>().toInstance(only())
                bind<UiNavigationTabsFeature>().toInstance(only())
                bind<ThemesFeature>().toInstance(only { if (it == "isDarkThemeEnabled") false else CurrentTheme.LIGHT })
            },
        )
    }

    @Test
    fun listsTheAccountsExchangesAndOpensTheProcessingFlowOfOne() {
        val first = env.exchange()
        // The second exchange is eth to btc for 0.5 with a btc payout address, so the two rows
        // differ in coin.
        val second = env.exchange(from = "eth", to = "btc", amount = "0.5", address = "bc1q" + "a".repeat(38))
        val viewModel = scope.getInstance(HistoryViewModel::class.java)

        // Loading states are held at least 500 ms on the main thread: let its clock run.
        val items = env.await({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); viewModel.viewState.value.items }) { it.size == 2 }
        // Newest first: the second exchange heads the list.
        assertEquals(listOf(second, first), items.map { it.id })
        assertEquals(listOf("ETH", "BTC"), items.map { it.coinFromName })
        // A just-created exchange shows as Waiting.
        assertEquals(HistoryTransactionStatus.Waiting, items[0].transactionStatus)

        viewModel.onTransactionClicked(first)
        // idle runs the queued main-thread work, so the Forward command is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one command was sent.
        val screen = (commands.single() as Forward).screen as AnimatedScreen
        // A plain FragmentFactory builds the fragment, so its class and arguments can be checked
        // without a host activity.
        val fragment = screen.createFragment(androidx.fragment.app.FragmentFactory())
        assertEquals("ProcessingFlowFragment", fragment.javaClass.simpleName)
        // The clicked id is passed under ARG_TRANSACTION_ID.
        assertEquals(first, fragment.requireArguments().getString("ARG_TRANSACTION_ID"))
    }

    @Test
    fun aWaitingExchangeExpiresAfterItsPayWindow15MinutesFixed3HoursFloat(): Unit = runBlocking {
        // Made 20 minutes ago: the server (its clock set back) still reports both as waiting.
        env.server.advance(-TimeUnit.MINUTES.toMillis(20))
        val float = env.exchange()
        // The fixed exchange is made by hand: a rate is estimated for 0.01 btc, and its id is
        // quoted in create-transaction with both addresses.
        val rate = env.call("POST", "/v3/c2c/fixed/estimate-exchange", """{"from":"btc","to":"eth","amountFrom":"0.01"}""")
        val fixed = env.call(
            "POST", "/v3/c2c/fixed/create-transaction",
            """{"from":"btc","to":"eth","amountFrom":"0.01","rateId":"${rate.getString("id")}","address":"0x${"ab".repeat(20)}","refundAddress":"bc1q${"a".repeat(38)}"}""",
        ).getString("id")

        // Statuses come from the repository. The server still reports both as waiting, so an
        // EXPIRED here can only come from the repository's own check of the pay window.
        val statuses = scope.getInstance(HistoryRepository::class.java).fetchTransactions(10).associate { it.id to it.status }

        // Twenty minutes is past the 15-minute fixed window but inside the 3-hour float window, so
        // only the fixed exchange has expired.
        assertEquals(TransactionStatus.EXPIRED, statuses[fixed])
        assertEquals(TransactionStatus.WAITING, statuses[float])
    }
}
