/*
 * Tests the two exchange progress widgets through the view models that factories build from
 * ENV_SCOPE. Each test calls env.scope() with no extra modules and binds only the widget params.
 * In the full widget, the current step decides which steps show as passed, current or future, and
 * the rate mode picks a step's text. After updateParams, the test waits for the redraw and checks
 * the logged event. The short widget shows the step as "n/3" in its text and in its bar.
 */
package com.jalveno.app.widget.exchange

import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.feature.exchange.StepPassingState
import com.jalveno.app.compose.feature.exchange.SteppedProgressBarState
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressInfoWidgetParams
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressStep
import com.jalveno.app.widget.exchange.progressinfo.ExchangeRateMode
import com.jalveno.app.widget.exchange.progressinfo.ui.ExchangeProgressInfoViewModel
import com.jalveno.app.widget.exchange.progressinfo.ui.ExchangeProgressInfoViewModelImpl
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeShortProgressInfoWidgetParams
import com.jalveno.app.widget.exchange.shortprogressinfo.ui.ExchangeShortProgressInfoViewModel
import com.jalveno.app.widget.exchange.shortprogressinfo.ui.ExchangeShortProgressInfoViewModelImpl
import com.jalveno.app.widget.exchange.shortprogressinfo.ui.compose.ProgressBarState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeProgressStep as ShortStep

/** The exchange progress widgets' view models as their roots get them from ENV_SCOPE. */
@RunWith(RobolectricTestRunner::class)
class ExchangeProgressWidgetsTest {

    /**
     * Only the environment rule is used; this test binds no fakes.
     */
    @get:Rule
    val env = MarketBackendEnv()

    /** The steps before the current one are passed, the later ones numbered; moving on is logged and redrawn. */
    @Test
    fun progressInfoFollowsTheCurrentStep() {
        // Creates ENV_SCOPE with nothing beyond the environment's own bindings.
        env.scope()
        val model = createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", ExchangeProgressInfoViewModelImpl::class.java) {
            bind(ExchangeProgressInfoWidgetParams::class.java)
                .toInstance(ExchangeProgressInfoWidgetParams(ExchangeProgressStep.Calculator, ExchangeRateMode.Float))
        }.create(ExchangeProgressInfoViewModel::class.java)
        // Keeps a collector running on viewModelScope, so viewState has a subscriber while the
        // test reads .value.
        model.viewModelScope.launch { model.viewState.collect {} }
        // Calculator is step 1 of 3.
        assertEquals(SteppedProgressBarState(1, 3), model.viewState.value.progressBarState)
        // Steps after the current one carry their numbers, 2 and 3.
        assertEquals(
            listOf(StepPassingState.Current, StepPassingState.Future(2), StepPassingState.Future(3)),
            model.viewState.value.steps.map { it.passingState },
        )

        // Moves to Payment and switches to the Fixed rate mode in a single update.
        model.updateParams(ExchangeProgressInfoWidgetParams(ExchangeProgressStep.Payment, ExchangeRateMode.Fixed))
        // The first value is the current step's number, so Payment gives 3.
        val state = env.await({ model.viewState.value }) { it.progressBarState.completedSteps == 3 }
        assertEquals(
            listOf(StepPassingState.Passed, StepPassingState.Passed, StepPassingState.Current),
            state.steps.map { it.passingState },
        )
        // Step 2's text follows the rate mode, here the fixed-mode description.
        assertEquals(TextResource.fromRes(R.string.widget_text_step_description_rate_mode_fixed), state.steps[1].text)
        // Only this event is logged during the test, for the move to step 2.
        assertEquals(listOf<AppEvent>(AppEvent.OnExchangeClickProgressBar("step2")), env.events.logged)
    }

    /** The short bar shows the step as "n/3" in the text and as the filled part of the bar. */
    @Test
    fun shortProgressShowsTheStepCount() {
        // Same setup as above, with the short widget's params.
        env.scope()
        val model = createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", ExchangeShortProgressInfoViewModelImpl::class.java) {
            bind(ExchangeShortProgressInfoWidgetParams::class.java).toInstance(ExchangeShortProgressInfoWidgetParams(ShortStep.WalletAddress))
        }.create(ExchangeShortProgressInfoViewModel::class.java)
        // Read at once, without waiting: the state is checked as it is right after creation.
        val state = model.state.value
        // WalletAddress is step 2 of 3.
        assertEquals(ProgressBarState(2, 3), state.progressBarState)
        assertEquals(TextResource.fromRes(R.string.exchange_progress_bar_template, "2/3"), state.text.text)
        // The styled span covers just the "2/3" inside the template.
        assertEquals(listOf("2/3"), state.text.spans.map { it.text })
    }
}
