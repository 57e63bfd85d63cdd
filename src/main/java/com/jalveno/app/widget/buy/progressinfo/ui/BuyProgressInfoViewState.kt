/*
 * Holds everything the progress-info widget renders: an image, an optional title, a progress bar
 * and the ordered step list. The create factory gives every field a default, so create() alone
 * yields a complete state and callers override only what differs.
 */
package com.jalveno.app.widget.buy.progressinfo.ui

import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.exchange.ExchangeProgressStepState
import com.jalveno.app.compose.feature.exchange.StepPassingState
import com.jalveno.app.compose.feature.exchange.SteppedProgressBarState
import com.jalveno.app.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * title is nullable: the ViewModel always passes null, while create defaults to a string resource.
 */
internal data class BuyProgressInfoViewState(
    val imageState: ImageState,
    val title: TextResource?,
    val progressBarState: SteppedProgressBarState,
    val steps: ImmutableList<ExchangeProgressStepState>,
) {
    internal companion object {
        /**
         * The defaults mark Calculator Passed, WalletAddress Current and Payment Future(3), with a
         * bar of one completed step out of three and a 328x160 dp default image. They use default
         * wallet-address description and payment title resources that differ from the ViewModel's,
         * while the step ids match the ViewModel's step names.
         */
        internal fun create(
            imageState: ImageState =
                ImageState(
                    R.drawable.img_buy_progress_info_default,
                    328.dp,
                    160.dp,
                ),
            title: TextResource? = R.string.buy_progress_info_title.toTextResource(),
            progressBarState: SteppedProgressBarState =
                SteppedProgressBarState(completedSteps = 1, totalSteps = 3),
            steps: ImmutableList<ExchangeProgressStepState> =
                persistentListOf(
                    ExchangeProgressStepState(
                        id = "Calculator",
                        passingState = StepPassingState.Passed,
                        title = R.string.buy_progress_calculator_title.toTextResource(),
                        text = R.string.buy_progress_calculator_description.toTextResource(),
                    ),
                    ExchangeProgressStepState(
                        id = "WalletAddress",
                        passingState = StepPassingState.Current,
                        title = R.string.buy_progress_wallet_address_title.toTextResource(),
                        text =
                            R.string.buy_progress_wallet_address_default_description.toTextResource(),
                    ),
                    ExchangeProgressStepState(
                        id = "Payment",
                        passingState = StepPassingState.Future(stepNumber = 3),
                        title = R.string.buy_progress_payment_default_title.toTextResource(),
                        text = R.string.buy_progress_payment_description.toTextResource(),
                    ),
                ),
        ): BuyProgressInfoViewState =
            BuyProgressInfoViewState(
                imageState = imageState,
                title = title,
                progressBarState = progressBarState,
                steps = steps,
            )
    }
}
