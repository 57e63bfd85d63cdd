/*
 * Drives ProcessingBaseViewModel through one exchange on the backend environment: the exchange is
 * created with env.exchange and advanced by moving the server's clock. viewModel() first installs
 * the data and feature modules and fixed bindings into the environment scope. It then opens a
 * "processing" child of ENV_SCOPE and installs the flow and processing-flow modules for one
 * transaction id before asking for the view model. Each test advances the server by a multiple of
 * the exchange's stepMillis, calls onRefresh and waits until viewState shows the expected
 * ProcessingScreen.
 */
package com.jalveno.app.features.processing.ui.base

import com.github.terrakok.cicerone.Router
import com.jalveno.app.features.processing.di.processingFlowModule
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature
import com.jalveno.app.sdk.api.kyc.KycFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.cryptocurrencies.data.di.cryptoCurrenciesDataFeatureModule
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.sdk.feature.processing.data.di.processingDataFeatureModule
import com.jalveno.app.sdk.feature.processing.di.processingFeatureModule
import com.valsarex.system.navigation.FlowRouter
import com.valsarex.system.toothpick.flowModule
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** The processing screen of a transaction, through its view model in the flow scope as ProcessingFlowFragment opens it. */
@RunWith(RobolectricTestRunner::class)
class ProcessingBaseViewModelTest {

    /**
     * Rule giving a signed-in backend environment; both tests use its server, clock and await
     * helper.
     */
    @get:Rule
    val env = MarketBackendEnv(signedIn = true)

    private fun viewModel(transactionId: String): ProcessingBaseViewModel {
        env.scope(
            cryptoCurrenciesDataFeatureModule(), processingDataFeatureModule(), processingFeatureModule(),
            module {
                // Delegates every member to only(), except stateFlow, which is a flow holding 0.
                bind<ExchangeWtpFeature>().toInstance(object : ExchangeWtpFeature by only() {
                    override val stateFlow = MutableStateFlow(0)
                })
                bind<FlowRouter>().toInstance(FlowRouter(Router()))
                // The login feature is given a state flow fixed at AuthorizedAnonym.
                bind<AuthLoginFeature>().toInstance(only { MutableStateFlow(LoginState.AuthorizedAnonym) })
                bind<FeedbackFeatureFactory>().toInstance(only())
                bind<KycFeature>().toInstance(only())
            },
        )
        // The flow scope is a child of ENV_SCOPE, so it resolves what env.scope installed above;
        // flowModule reuses the FlowRouter bound there.
        val flow = Toothpick.openScopes("ENV_SCOPE", "processing")
        // processingFlowModule takes the transaction id, so the view model is tied to the exchange
        // the test just created.
        flow.installModules(flowModule(flow.getInstance(FlowRouter::class.java)), processingFlowModule(transactionId))
        return flow.getInstance(ProcessingBaseViewModel::class.java)
    }

    @Test
    fun showsTheInstructionThenTheExchangeStepsThenTheFinishedScreen() {
        val viewModel = viewModel(env.exchange())
        // Waits until viewState shows the given screen and returns what env.await yields, which
        // the assertions below compare with that screen.
        fun await(screen: ProcessingScreen) = env.await({ viewModel.viewState.value.processingScreen }) { it == screen }

        assertEquals(ProcessingScreen.Instruction, await(ProcessingScreen.Instruction))
        // One step of server time followed by onRefresh moves the view from Instruction to
        // Exchange; three more steps, four in all, reach Finished.
        env.server.advance(env.server.exchange.stepMillis)
        viewModel.onRefresh()
        assertEquals(ProcessingScreen.Exchange, await(ProcessingScreen.Exchange))
        env.server.advance(3 * env.server.exchange.stepMillis)
        viewModel.onRefresh()
        assertEquals(ProcessingScreen.Finished, await(ProcessingScreen.Finished))
    }

    /** An exchange the backend holds for an identity check shows the on-hold screen. */
    @Test
    fun aHeldExchangeShowsTheOnHoldScreen() {
        // Only the destination coin and address set this call apart from the first test's; after
        // two steps of server time and a refresh the test expects OnHold.
        val viewModel = viewModel(env.exchange(to = "ltc", address = "ltc1qhold" + "0".repeat(30)))
        env.server.advance(2 * env.server.exchange.stepMillis)
        viewModel.onRefresh()
        assertEquals(ProcessingScreen.OnHold, env.await({ viewModel.viewState.value.processingScreen }) { it == ProcessingScreen.OnHold })
    }
}
