/*
 * Turns the widget's current params into a complete view state for a three-step exchange progress
 * display, and logs an analytics event whenever new params arrive. Params live in a
 * MutableStateFlow, and viewState maps each value through buildViewState and shares the result in
 * viewModelScope. The flow is seeded with the state built from the constructor params. After
 * construction, updateParams is the only path that changes the params: it logs the step, then
 * publishes the params, which drives a rebuild. The three step keys are fixed ids reused by every
 * branch, so each step keeps the same id across states.
 */
package com.jalveno.app.widget.exchange.progressinfo.ui

import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.exchange.StepPassingState
import com.jalveno.app.compose.feature.exchange.SteppedProgressBarState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressInfoWidgetParams
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressStep
import com.jalveno.app.widget.exchange.progressinfo.ExchangeRateMode
import com.jalveno.app.widget.exchange.progressinfo.R
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The injected params supply both the first value of paramsState and the initial view state, so
 * the flow has a value before any update arrives.
 */
class ExchangeProgressInfoViewModelImpl @Inject constructor(
    params: ExchangeProgressInfoWidgetParams,
    private val appEventsFeature: AppEventsFeature,
) : ExchangeProgressInfoViewModel() {

    /**
     * The step keys and paramsState must stay above viewState, because property initializers run
     * in declaration order. viewState's initializer calls buildViewState, which reads these keys,
     * so if they were moved below it they would still be unset when the initial state is built.
     */
    private val calculatorStepKey = "Calculator"

    private val walletAddressStepKey = "WalletAddress"

    private val paymentStepKey = "Payment"

    /**
     * Holds the latest params. As a StateFlow it drops a new value equal to the current one, so
     * sending identical params again does not rebuild the view state.
     */
    private val paramsState = MutableStateFlow(params)

    /**
     * Lazily starts the mapping on the first collector and keeps it running until viewModelScope
     * is cancelled. Before that, readers see initialValue, which is built synchronously from the
     * constructor params.
     */
    override val viewState: StateFlow<ExchangeProgressInfoViewState> = paramsState
        .map(::buildViewState)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = buildViewState(params),
        )

    /**
     * Chooses the description shown under the wallet address step from the rate mode. The when has
     * no else branch, so a new rate mode must be handled here before the code compiles.
     */
    private fun getRateModeTitle(params: ExchangeProgressInfoWidgetParams): TextResource =
        when (params.rateMode) {
            ExchangeRateMode.Float -> R.string.widget_text_step_description_rate_mode_floating.toTextResource()
            ExchangeRateMode.Fixed -> R.string.widget_text_step_description_rate_mode_fixed.toTextResource()
        }

    override fun updateParams(params: ExchangeProgressInfoWidgetParams) {
        // Maps the step to the zero-based label sent with the event; for example, WalletAddress
        // gives step1.
        val stepParam = when (params.currentStep) {
            ExchangeProgressStep.Calculator -> "step0"
            ExchangeProgressStep.WalletAddress -> "step1"
            ExchangeProgressStep.Payment -> "step2"
        }
        // The event is logged before the params are stored. It is logged even when the params
        // equal the current ones and the view state therefore does not change.
        appEventsFeature.logEvent(AppEvent.OnExchangeClickProgressBar(stepParam))
        paramsState.value = params
    }

    /**
     * Builds the full state from the current step, plus the rate mode for the wallet address text.
     * In each branch, completedSteps is the one-based position of the current step out of 3.
     * Earlier steps are Passed, the current one is Current, and later ones are Future with their
     * one-based position; for example, WalletAddress gives 2 of 3 with Passed, Current, Future(3).
     * The image is 328 by 160 dp in every branch.
     */
    fun buildViewState(params: ExchangeProgressInfoWidgetParams): ExchangeProgressInfoViewState =
        when (params.currentStep) {
            // The first step has no header title, which the nullable title field allows.
            ExchangeProgressStep.Calculator -> {
                ExchangeProgressInfoViewState(
                    imageState = ImageState(
                        resourceId = R.drawable.image_widget_progress_stepper_step_1_img,
                        width = 328.dp, height = 160.dp
                    ),
                    title = null,
                    progressBarState = SteppedProgressBarState(
                        completedSteps = 1,
                        totalSteps = 3,
                    ),
                    steps = persistentListOf(
                        com.jalveno.app.compose.feature.exchange.ExchangeProgressStepState(
                            id = calculatorStepKey,
                            passingState = StepPassingState.Current,
                            title = R.string.widget_text_step_calculator_title.toTextResource(),
                            text = R.string.widget_text_step_calculator_description_first_step.toTextResource(),
                        ),
                        com.jalveno.app.compose.feature.exchange.ExchangeProgressStepState(
                            id = walletAddressStepKey,
                            passingState = StepPassingState.Future(2),
                            title = R.string.widget_text_step_wallet_address_title.toTextResource(),
                            text = getRateModeTitle(params),
                        ),
                        com.jalveno.app.compose.feature.exchange.ExchangeProgressStepState(
                            id = paymentStepKey,
                            passingState = StepPassingState.Future(3),
                            title = R.string.widget_text_step_make_payment_title.toTextResource(),
                            text = R.string.widget_text_step_make_payment_description.toTextResource(),
                        ),
                    ),
                )
            }

            // Second step: adds the wallet address header title and switches to the second step
            // image.
            ExchangeProgressStep.WalletAddress -> {
                ExchangeProgressInfoViewState(
                    imageState = ImageState(
                        resourceId = R.drawable.image_widget_progress_stepper_step_2_img,
                        width = 328.dp, height = 160.dp
                    ),
                    title = R.string.widget_text_progress_info_wallet_address_title.toTextResource(),
                    progressBarState = SteppedProgressBarState(
                        completedSteps = 2,
                        totalSteps = 3,
                    ),
                    steps = persistentListOf(
                        com.jalveno.app.compose.feature.exchange.ExchangeProgressStepState(
                            id = calculatorStepKey,
                            passingState = StepPassingState.Passed,
                            title = R.string.widget_text_step_calculator_title.toTextResource(),
                            text = R.string.widget_text_step_calculator_description_first_step.toTextResource(),
                        ),
                        com.jalveno.app.compose.feature.exchange.ExchangeProgressStepState(
                            id = walletAddressStepKey,
                            passingState = StepPassingState.Current,
                            title = R.string.widget_text_step_wallet_address_title.toTextResource(),
                            text = getRateModeTitle(params),
                        ),
                        com.jalveno.app.compose.feature.exchange.ExchangeProgressStepState(
                            id = paymentStepKey,
                            passingState = StepPassingState.Future(3),
                            title = R.string.widget_text_step_make_payment_title.toTextResource(),
                            text = R.string.widget_text_step_make_payment_description.toTextResource(),
                        ),
                    ),
                )
            }

            // Final step: progress is full at 3 of 3, and both earlier steps show as Passed.
            ExchangeProgressStep.Payment -> {
                ExchangeProgressInfoViewState(
                    imageState = ImageState(
                        resourceId = R.drawable.image_widget_progress_stepper_step_3_img,
                        width = 328.dp, height = 160.dp
                    ),
                    title = R.string.widget_text_progress_info_payment_title.toTextResource(),
                    progressBarState = SteppedProgressBarState(
                        completedSteps = 3,
                        totalSteps = 3,
                    ),
                    steps = persistentListOf(
                        com.jalveno.app.compose.feature.exchange.ExchangeProgressStepState(
                            id = calculatorStepKey,
                            passingState = StepPassingState.Passed,
                            title = R.string.widget_text_step_calculator_title.toTextResource(),
                            text = R.string.widget_text_step_calculator_description_first_step.toTextResource(),
                        ),
                        com.jalveno.app.compose.feature.exchange.ExchangeProgressStepState(
                            id = walletAddressStepKey,
                            passingState = StepPassingState.Passed,
                            title = R.string.widget_text_step_wallet_address_title.toTextResource(),
                            text = getRateModeTitle(params),
                        ),
                        com.jalveno.app.compose.feature.exchange.ExchangeProgressStepState(
                            id = paymentStepKey,
                            passingState = StepPassingState.Current,
                            title = R.string.widget_text_step_make_payment_title.toTextResource(),
                            text = R.string.widget_text_step_make_payment_description.toTextResource(),
                        ),
                    ),
                )
            }
        }
}
