/*
 * Maps the widget's step params to a fixed view state once, at construction, and publishes it
 * through a StateFlow. Each step yields three things: a label built from a string template with a
 * fraction argument, a span recoloring that fraction, and a ProgressBarState with matching
 * numbers. Nothing in this class emits a new value after the first.
 */
package com.jalveno.app.widget.exchange.shortprogressinfo.ui

import kotlinx.collections.immutable.persistentListOf
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.common.text.SearchDirection
import com.jalveno.app.compose.common.text.Span
import com.jalveno.app.compose.common.text.SpannableString
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeProgressStep
import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeShortProgressInfoWidgetParams
import com.jalveno.app.widget.exchange.shortprogressinfo.R
import com.jalveno.app.widget.exchange.shortprogressinfo.ui.compose.ProgressBarState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ExchangeShortProgressInfoViewModelImpl @Inject constructor(
    params: ExchangeShortProgressInfoWidgetParams
) : ExchangeShortProgressInfoViewModel() {

    /**
     * Seeded during construction by calling createViewState, so that function must not read any
     * property declared below this one, which would still be uninitialized at that point.
     */
    private val mutableState = MutableStateFlow<ExchangeShortProgressInfoViewState>(
        params.createViewState()
    )

    /**
     * Same flow as mutableState, typed read-only so observers cannot emit into it.
     */
    override val state: StateFlow<ExchangeShortProgressInfoViewState> = mutableState


    /**
     * The when is used as an expression and has no else branch, so it must cover every constant; a
     * new step will not compile until it gets a case here.
     */
    fun ExchangeShortProgressInfoWidgetParams.createViewState(): ExchangeShortProgressInfoViewState {
        return when (currentStep) {
            // WalletAddress gives the fraction "2/3" and ProgressBarState(2, 3); the span text
            // repeats the template argument, so change both together.
            ExchangeProgressStep.WalletAddress -> {
                ExchangeShortProgressInfoViewState(
                    text = SpannableString(
                        text = TextResource.fromRes(R.string.exchange_progress_bar_template,
                            "2/3"
                        ),
                        spans = persistentListOf(
                            Span.Color(
                                text = "2/3",
                                colorId = R.color.gray500,
                                searchDirection = SearchDirection.EndToStart
                            )
                        )
                    ),
                    progressBarState = ProgressBarState(2, 3)
                )
            }

            // Payment uses its own template and the full fraction: "3/3" in the text and
            // ProgressBarState(3, 3).
            ExchangeProgressStep.Payment -> {
                ExchangeShortProgressInfoViewState(
                    text = SpannableString(
                        text = TextResource.fromRes(R.string.exchange_progress_bar_payment_template,
                            "3/3"
                        ),
                        spans = persistentListOf(
                            Span.Color(
                                text = "3/3",
                                colorId = R.color.gray500,
                                searchDirection = SearchDirection.EndToStart
                            )
                        )
                    ),
                    progressBarState = ProgressBarState(3, 3)
                )
            }
        }
    }

    companion object
}
