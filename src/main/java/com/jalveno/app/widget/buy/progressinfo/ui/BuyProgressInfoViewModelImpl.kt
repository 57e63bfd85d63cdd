/*
 * Builds the view state for a three-step buy progress widget from the flow's current step, and
 * reports step taps as analytics events. The incoming params live in a MutableStateFlow. The
 * viewState maps each params value through buildViewState and exposes the result as a StateFlow
 * tied to viewModelScope. selectStep sends an event naming the tapped step and then replaces the
 * params, which makes viewState rebuild for that step.
 */
package com.jalveno.app.widget.buy.progressinfo.ui

import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.resources.textResource
import com.jalveno.app.compose.feature.exchange.ExchangeProgressStepState
import com.jalveno.app.compose.feature.exchange.StepPassingState
import com.jalveno.app.compose.feature.exchange.SteppedProgressBarState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidgetParams
import com.jalveno.app.widget.buy.progressinfo.BuyProgressStep
import com.jalveno.app.widget.buy.progressinfo.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The params seed both paramsState and the initial viewState value; they are not stored as a field
 * on their own.
 */
internal class BuyProgressInfoViewModelImpl @Inject constructor(
    params: BuyProgressInfoWidgetParams,
    private val appEventsFeature: AppEventsFeature
) : BuyProgressInfoViewModel() {

    /**
     * Each step gets the same key in every branch of buildViewState, so a step is identified the
     * same way whichever step is current.
     */
    private val calculatorStepKey = "Calculator"
    private val walletAddressStepKey = "WalletAddress"
    private val paymentStepKey = "Payment"

    /**
     * Single source for the view state: writing a new value here is the only thing that causes
     * viewState to rebuild.
     */
    private val paramsState = MutableStateFlow(params)

    /**
     * Eagerly starts collecting at once and keeps collecting for the life of the scope. The
     * initial value is built directly from the constructor params, so readers see the correct
     * state before the first mapped emission.
     */
    override val viewState = paramsState.map { buildViewState(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, buildViewState(params))

    /**
     * Every branch lists the three steps in the fixed order Calculator, WalletAddress, Payment.
     * Steps before the current one are Passed, the current one is Current, and later ones are
     * Future with their 1-based position in the list.
     */
    private fun buildViewState(params: BuyProgressInfoWidgetParams): BuyProgressInfoViewState {
        // The when is an expression with no else branch, so it must cover every BuyProgressStep.
        // Adding a step will not compile until a branch is written here.
        return when (params.currentStep) {
            // First step: there is no title and the progress is 1 of 3. Calculator is Current,
            // while WalletAddress and Payment are Future(2) and Future(3).
            BuyProgressStep.Calculator -> {
                BuyProgressInfoViewState(
                    imageState = ImageState(
                        resourceId = R.drawable.c,
                        width = 328.dp,
                        height = 160.dp,
                    ),
                    title = null,
                    progress = SteppedProgressBarState(
                        stepOrdinal = 1,
                        stepCount = 3,
                    ),
                    steps = listOf(
                        ExchangeProgressStepState(
                            key = calculatorStepKey,
                            passingState = StepPassingState.Current,
                            title = R.string.b.textResource(),
                            description = R.string.a.textResource(),
                        ),
                        ExchangeProgressStepState(
                            key = walletAddressStepKey,
                            passingState = StepPassingState.Future(2),
                            title = R.string.g.textResource(),
                            description = R.string.f.textResource(),
                        ),
                        ExchangeProgressStepState(
                            key = paymentStepKey,
                            passingState = StepPassingState.Future(3),
                            title = R.string.e.textResource(),
                            description = R.string.d.textResource(),
                        ),
                    )
                )
            }

            // Second step: this switches to drawable d and shows a title. The progress is 2 of 3,
            // with Calculator Passed, WalletAddress Current and Payment Future(3).
            BuyProgressStep.WalletAddress -> {
                BuyProgressInfoViewState(
                    imageState = ImageState(
                        resourceId = R.drawable.d,
                        width = 328.dp,
                        height = 160.dp,
                    ),
                    title = R.string.j.textResource(),
                    progress = SteppedProgressBarState(
                        stepOrdinal = 2,
                        stepCount = 3,
                    ),
                    steps = listOf(
                        ExchangeProgressStepState(
                            key = calculatorStepKey,
                            passingState = StepPassingState.Passed,
                            title = R.string.b.textResource(),
                            description = R.string.a.textResource(),
                        ),
                        ExchangeProgressStepState(
                            key = walletAddressStepKey,
                            passingState = StepPassingState.Current,
                            title = R.string.g.textResource(),
                            description = R.string.f.textResource(),
                        ),
                        ExchangeProgressStepState(
                            key = paymentStepKey,
                            passingState = StepPassingState.Future(3),
                            title = R.string.e.textResource(),
                            description = R.string.d.textResource(),
                        ),
                    )
                )
            }

            // Last step: this reuses the WalletAddress image with a different title. The progress
            // is 3 of 3, with both earlier steps Passed and Payment Current, so no Future entries
            // remain.
            BuyProgressStep.Payment -> {
                BuyProgressInfoViewState(
                    imageState = ImageState(
                        resourceId = R.drawable.d,
                        width = 328.dp,
                        height = 160.dp,
                    ),
                    title = R.string.i.textResource(),
                    progress = SteppedProgressBarState(
                        stepOrdinal = 3,
                        stepCount = 3,
                    ),
                    steps = listOf(
                        ExchangeProgressStepState(
                            key = calculatorStepKey,
                            passingState = StepPassingState.Passed,
                            title = R.string.b.textResource(),
                            description = R.string.a.textResource(),
                        ),
                        ExchangeProgressStepState(
                            key = walletAddressStepKey,
                            passingState = StepPassingState.Passed,
                            title = R.string.g.textResource(),
                            description = R.string.f.textResource(),
                        ),
                        ExchangeProgressStepState(
                            key = paymentStepKey,
                            passingState = StepPassingState.Current,
                            title = R.string.e.textResource(),
                            description = R.string.d.textResource(),
                        ),
                    )
                )
            }
        }
    }

    /**
     * This receives the params for the tapped step. The event is sent before the state changes,
     * and it is sent even when the tapped step is already current.
     */
    override fun selectStep(params: BuyProgressInfoWidgetParams) {
        // The event reports the step as step1, step2 or step3, which matches the step's
        // stepOrdinal in the progress bar.
        appEventsFeature.sendEvent(
            AppEvent.OnBuyClickProgressBar(
                exchangeFlowStep = when (params.currentStep) {
                    BuyProgressStep.Calculator -> "step1"
                    BuyProgressStep.WalletAddress -> "step2"
                    BuyProgressStep.Payment -> "step3"
                }
            )
        )
        // Assigning new params makes the map in viewState rebuild. For example, passing
        // WalletAddress moves the bar to 2 of 3. If the new params equal the current value,
        // MutableStateFlow does not emit and nothing is rebuilt.
        paramsState.value = params
    }
}
