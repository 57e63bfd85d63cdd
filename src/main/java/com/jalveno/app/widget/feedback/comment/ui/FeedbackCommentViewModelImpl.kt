package com.jalveno.app.widget.feedback.comment.ui

import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.text.SearchDirection
import com.jalveno.app.compose.common.text.addStyle
import com.jalveno.app.compose.ui_kit.inputs.LimitedSymbolsTextInputState
import com.jalveno.app.compose.ui_kit.inputs.SymbolsCountColorState
import com.jalveno.app.compose.ui_kit.inputs.SymbolsCountState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.widget.feedback.comment.FeedbackCommentState
import com.jalveno.app.widget.feedback.comment.FeedbackCommentWidgetParams
import com.jalveno.app.widget.feedback.comment.R
import h3.r1_2
import i90.b0_2
import i90.p0_2
import i90.r0_2
import j4.e_2
import j4.i3_2
import javax.inject.Inject

/**
 * Keeps two flows in step: the styled input view state and the clipped comment.
 */
internal class FeedbackCommentViewModelImpl @Inject constructor(
    private val resourceReader: ResourceReader,
    private val params: FeedbackCommentWidgetParams,
) : FeedbackCommentViewModel() {

    /**
     * Must be declared before mutableCommentState, because buildCommentState reads viewState and
     * initializers run in declaration order.
     */
    private val mutableViewState: b0_2<FeedbackCommentViewState> = r0_2.a(buildViewState(params.text))

    override val viewState: p0_2<FeedbackCommentViewState> = mutableViewState

    private val mutableCommentState: b0_2<FeedbackCommentState> = r0_2.a(buildCommentState())

    override val commentState: p0_2<FeedbackCommentState> = mutableCommentState

    private fun buildViewState(value: String): FeedbackCommentViewState {
        // The limit is inclusive: with maxLength 5, a five-character comment is valid.
        val isInputValid = value.length <= params.maxLength
        val builder = e_2.b_2()
        builder.h(value)
        // substring(params.maxLength) is only reached when value is over the limit; "abcdefg" with
        // limit 5 styles "fg".
        if (!isInputValid) {
            // Highlight the characters past the limit
            builder.addStyle(
                value = value,
                searchQuery = value.substring(params.maxLength),
                style = i3_2(
                    r1_2.b(
                        resourceReader.getColor(R.color.a)
                    )
                ),
                searchDirection = SearchDirection.EndToStart,
            )
        }
        val text = builder.o()
        val view = TextInputValue.SpannableValue(value = text, stringValue = value)
        val input = TextInputState(
            value = view,
            placeholder = R.string.c.toTextResource(),
            isTextVisible = true,
            isError = !isInputValid
        )
        // The counter is not capped; "abcdefg" with limit 5 shows "7/5" in the error state.
        val symbols = SymbolsCountState(
            text = "${value.length}/${params.maxLength}", state = when {
                isInputValid -> SymbolsCountColorState.Default
                else -> SymbolsCountColorState.Error
            })
        val state = LimitedSymbolsTextInputState(
            inputState = input, symbolsCount = symbols
        )
        return FeedbackCommentViewState(state)
    }

    private fun buildCommentState(): FeedbackCommentState {
        val value = viewState.value.state.inputState.value.stringValue
        // Keeps the first maxLength characters, so "abcdefg" with limit 5 gives "abcde" and
        // isInputValid false.
        return FeedbackCommentState(
            text = value.substring(0, minOf(value.length, params.maxLength)),
            isInputValid = value.length <= params.maxLength,
        )
    }

    override fun onValueChanged(value: String) {
        // The order matters: buildCommentState reads the view state assigned here.
        mutableViewState.value = buildViewState(value)
        mutableCommentState.value = buildCommentState()
    }
}
