/*
 * Turns the buy-flow params into a three-step progress view state and lets the UI move the
 * highlighted step. The constructor params seed a MutableStateFlow, and viewState maps each new
 * params value through buildViewState into a StateFlow collected eagerly in viewModelScope.
 * selectStep is the only writer: it logs an analytics event for the chosen step, then replaces the
 * params, which rebuilds the state. Step ids, texts, image and step count are fixed; only which
 * step is current varies.
 */
package com.jalveno.app.widget.buy.progressinfo.ui

import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.exchange.ExchangeProgressStepState
import com.jalveno.app.compose.feature.exchange.StepPassingState
import com.jalveno.app.compose.feature.exchange.SteppedProgressBarState
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidgetParams
import com.jalveno.app.widget.buy.progressinfo.BuyProgressStep
import com.jalveno.app.R
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class BuyProgressInfoViewModelImplNew @Inject constructor(
    params: BuyProgressInfoWidgetParams,
    private val appEvents: AppEventsFeature,
) : BuyProgressInfoViewModel() {

    /**
     * Step ids stored in ExchangeProgressStepState.id; they are the same strings
     * BuyProgressInfoViewState.create uses as its default ids.
     */
    private val calculatorStepName = "Calculator"
    private val walletAddressStepName = "WalletAddress"
    private val paymentStepName = "Payment"

    /**
     * Single source of the current params: viewState derives from it and only selectStep writes to
     * it. Assigning a value equal to the current one emits nothing.
     */
    private val paramsState = MutableStateFlow(params)

    /**
     * The initial value is built synchronously from the constructor params, so viewState.value is
     * correct before the mapped flow first runs; Eagerly starts collecting at once and keeps going
     * until viewModelScope is cancelled.
     */
    override val viewState: StateFlow<BuyProgressInfoViewState> =
        paramsState
            .map { buildViewState(it) }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                buildViewState(params),
            )

    /**
     * Builds the three step templates with a placeholder passingState of Current, then the branch
     * for params.currentStep overrides each one via copy. Earlier steps become Passed, the
     * selected step Current, and later steps Future with their 1-based position. For example,
     * WalletAddress gives progress bar (2, 3) and Passed, Current, Future(3). The title is null in
     * every branch.
     */
    private fun buildViewState(params: BuyProgressInfoWidgetParams): BuyProgressInfoViewState {
        val imageState = ImageState(
            resourceId = R.drawable.img_buy_progress_info,
            width = 295.dp,
            height = 240.dp,
        )

        val calculatorState = ExchangeProgressStepState(
            id = calculatorStepName,
            passingState = StepPassingState.Current,
            title = R.string.buy_progress_calculator_title.toTextResource(),
            text = R.string.buy_progress_calculator_description.toTextResource(),
        )

        val walletAddressState = ExchangeProgressStepState(
            id = walletAddressStepName,
            passingState = StepPassingState.Current,
            title = R.string.buy_progress_wallet_address_title.toTextResource(),
            text = R.string.buy_progress_wallet_address_description.toTextResource(),
        )

        val paymentState = ExchangeProgressStepState(
            id = paymentStepName,
            passingState = StepPassingState.Current,
            title = R.string.buy_progress_payment_title.toTextResource(),
            text = R.string.buy_progress_payment_description.toTextResource(),
        )

        // This when is an expression with no else, so it must cover every BuyProgressStep. A new
        // step will not compile until it has a branch here and in selectStep.
        return when (params.currentStep) {
            BuyProgressStep.Calculator -> {
                BuyProgressInfoViewState(
                    imageState = imageState,
                    title = null,
                    progressBarState = SteppedProgressBarState(1, 3),
                    steps = persistentListOf(
                        calculatorState.copy(
                            passingState = StepPassingState.Current,
                        ),
                        walletAddressState.copy(
                            passingState = StepPassingState.Future(2),
                        ),
                        paymentState.copy(
                            passingState = StepPassingState.Future(3),
                        ),
                    ),
                )
            }

            BuyProgressStep.WalletAddress -> {
                BuyProgressInfoViewState(
                    imageState = imageState,
                    title = null,
                    progressBarState = SteppedProgressBarState(2, 3),
                    steps = persistentListOf(
                        calculatorState.copy(
                            passingState = StepPassingState.Passed,
                        ),
                        walletAddressState.copy(
                            passingState = StepPassingState.Current,
                        ),
                        paymentState.copy(
                            passingState = StepPassingState.Future(3),
                        ),
                    ),
                )
            }

            BuyProgressStep.Payment -> {
                BuyProgressInfoViewState(
                    imageState = imageState,
                    title = null,
                    progressBarState = SteppedProgressBarState(3, 3),
                    steps = persistentListOf(
                        calculatorState.copy(
                            passingState = StepPassingState.Passed,
                        ),
                        walletAddressState.copy(
                            passingState = StepPassingState.Passed,
                        ),
                        paymentState.copy(
                            passingState = StepPassingState.Current,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * The event is logged before the state changes, so step1, step2 or step3 (the selected step's
     * position) is sent on every call, even when the current step is selected again.
     */
    override fun selectStep(params: BuyProgressInfoWidgetParams) {
        val eventName = when (params.currentStep) {
            BuyProgressStep.Calculator -> "step1"
            BuyProgressStep.WalletAddress -> "step2"
            BuyProgressStep.Payment -> "step3"
        }

        appEvents.logEvent(AppEvent.OnBuyClickProgressBar(eventName))
        paramsState.value = params
    }
}
