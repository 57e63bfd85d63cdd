/*
 * Tests the buy progress widget's view model over its three steps. The model is built as its root
 * builds it: BuyProgressInfoWidgetParams is bound in a temporary scope on top of ENV_SCOPE. The
 * test checks the state derived from the initial Calculator step, then calls selectStep and waits
 * for the redrawn state and the logged event.
 */
package com.jalveno.app.widget.buy.progressinfo

import com.jalveno.app.compose.feature.exchange.StepPassingState
import com.jalveno.app.compose.feature.exchange.SteppedProgressBarState
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.widget.buy.progressinfo.ui.BuyProgressInfoViewModel
import com.jalveno.app.widget.buy.progressinfo.ui.BuyProgressInfoViewModelImplNew
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The buy progress widget's view model as BuyProgressInfoRootNew gets it from ENV_SCOPE. */
@RunWith(RobolectricTestRunner::class)
class BuyProgressInfoWidgetTest {

    @get:Rule
    val env = MarketBackendEnv()

    /** Steps before the current one are passed and later ones numbered; choosing a step is logged and redrawn. */
    @Test
    fun progressFollowsTheChosenStep() {
        // Opens the environment scope with no extra modules, so the factory can resolve from
        // ENV_SCOPE.
        env.scope()
        val model = createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", BuyProgressInfoViewModelImplNew::class.java) {
            bind(BuyProgressInfoWidgetParams::class.java).toInstance(BuyProgressInfoWidgetParams(BuyProgressStep.Calculator))
        }.create(BuyProgressInfoViewModel::class.java)
        // Calculator is step 1 of 3; the first number tracks the step, and the wait below expects
        // 2 once WalletAddress is chosen.
        assertEquals(SteppedProgressBarState(1, 3), model.viewState.value.progressBarState)
        assertEquals(
            listOf(StepPassingState.Current, StepPassingState.Future(2), StepPassingState.Future(3)),
            model.viewState.value.steps.map { it.passingState },
        )

        // selectStep takes a whole params object, not just a step.
        model.selectStep(BuyProgressInfoWidgetParams(BuyProgressStep.WalletAddress))
        // The new state arrives after the call, so the test waits on the completed-step count.
        val state = env.await({ model.viewState.value }) { it.progressBarState.completedSteps == 2 }
        assertEquals(
            listOf(StepPassingState.Passed, StepPassingState.Current, StepPassingState.Future(3)),
            state.steps.map { it.passingState },
        )
        // The whole list is compared, so the initial state logged nothing and the selection logged
        // exactly one event, tagged "step2".
        assertEquals(listOf<AppEvent>(AppEvent.OnBuyClickProgressBar("step2")), env.events.logged)
    }
}
