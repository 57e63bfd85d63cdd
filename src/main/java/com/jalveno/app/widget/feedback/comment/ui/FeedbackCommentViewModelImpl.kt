/*
 * Keeps the comment's text as two state flows: a view state that drives the limited-symbols input,
 * and a comment state for callers. Each edit goes through onValueChanged, which rebuilds the view
 * state from the raw text and then derives the comment state from it. Both flows therefore always
 * reflect the same string.
 */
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

internal class FeedbackCommentViewModelImpl @Inject constructor(
    private val resourceReader: ResourceReader,
    private val params: FeedbackCommentWidgetParams,
) : FeedbackCommentViewModel() {

    private val mutableViewState: MutableStateFlow<FeedbackCommentViewState> = MutableStateFlow(buildViewState(params.text))

    override val viewState: StateFlow<FeedbackCommentViewState> = mutableViewState

    /**
     * Must stay declared after viewState, because buildCommentState reads viewState.value and
     * property initializers run in declaration order.
     */
    private val mutableCommentState: MutableStateFlow<FeedbackCommentState> = MutableStateFlow(buildCommentState())

    override val commentState: StateFlow<FeedbackCommentState> = mutableCommentState

    private fun buildViewState(value: String): FeedbackCommentViewState {
        // maxLength must not be negative: a negative limit marks every value invalid, and the
        // substring call below then throws.
        val isInputValid = value.length <= params.maxLength
        val builder = AnnotatedString.Builder()
        builder.append(value)
        if (!isInputValid) {
            // Highlight the characters past the limit
            builder.addStyle(
                fullText = value,
                text = value.substring(params.maxLength),
                style = SpanStyle(
                    Color(
                        resourceReader.getColor(R.color.a)
                    )
                ),
                searchDirection = SearchDirection.EndToStart,
            )
        }
        val text = builder.toAnnotatedString()
        // stringValue keeps the plain text next to the styled text; buildCommentState reads it
        // back from here.
        val view = TextInputValue.SpannableValue(value = text, stringValue = value)
        val input = TextInputState(
            value = view,
            label = R.string.c.toTextResource(),
            isError = !isInputValid
        )
        // E.g. maxLength 5 and "abcdefg" give the counter "7/5" in the error color, with "fg"
        // styled and the input flagged as an error.
        val symbols = SymbolsCountState(
            text = "${value.length}/${params.maxLength}", color = when {
                isInputValid -> SymbolsCountColorState.Default
                else -> SymbolsCountColorState.Error
            })
        val state = LimitedSymbolsTextInputState(
            inputState = input, symbolsCountState = symbols
        )
        return FeedbackCommentViewState(state)
    }

    private fun buildCommentState(): FeedbackCommentState {
        val value = viewState.value.state.inputState.value.stringValue
        return FeedbackCommentState(
            text = value.substring(0, minOf(value.length, params.maxLength)),
            isInputValid = value.length <= params.maxLength,
        )
    }

    override fun onValueChanged(value: String) {
        // The view state must be set first, since buildCommentState reads the new string from it.
        mutableViewState.value = buildViewState(value)
        mutableCommentState.value = buildCommentState()
    }
}
