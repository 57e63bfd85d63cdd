package com.jalveno.app.widget.feedback.comment.ui.compose

import a3.m_2
import androidx.compose.runtime.Composable
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.inputs.LimitedSymbolsTextInput
import com.jalveno.app.compose.ui_kit.inputs.createSampleState
import com.jalveno.app.widget.feedback.comment.ui.FeedbackCommentViewState
import resources.a_2
import o1.c3_2
import o1.d3_2

/**
 * Renders the prebuilt LimitedSymbolsTextInputState and passes all callbacks through; edits are
 * reported via onValueChanged, not applied here.
 */
@Composable
internal fun FeedbackComment(
    state: FeedbackCommentViewState,
    modifier: m_2 = m_2,
    colors: d3_2 = d3_2.h.a(),
    inputColors: c3_2 = c3_2(),
    onFocusChanged: (Boolean) -> Unit = {},
    onSelectionChanged: (Int, Int) -> Unit = { _, _ -> },
    onValueChanged: (String) -> Unit,
) {
    LimitedSymbolsTextInput(
        state = state.state,
        modifier = modifier,
        colors = colors,
        inputColors = inputColors,
        onFocusChanged = onFocusChanged,
        onSelectionChanged = onSelectionChanged,
        onValueChanged = onValueChanged,
    )
}

/**
 * Fixed sample view state built from createSampleState, with only the placeholder overridden.
 */
@Composable
internal fun mockFeedbackCommentState(): FeedbackCommentViewState {
    return FeedbackCommentViewState(
        state = createSampleState(
            placeholder = a_2.a(R.color.I)
        )
    )
}
