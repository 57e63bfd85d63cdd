package com.jalveno.app.widget.feedback.comment

import a3.m_2
import androidx.compose.runtime.Composable
import com.jalveno.app.widget.feedback.comment.ui.compose.FeedbackCommentRoot
import o1.c3_2
import o1.d3_2

/**
 * Forwards every argument unchanged to FeedbackCommentRoot. onValueChanged is the only callback
 * without a default, so every caller must handle edits.
 */
@Composable
public fun FeedbackCommentWidget(
    params: FeedbackCommentWidgetParams,
    modifier: m_2 = m_2,
    colors: d3_2 = d3_2.h.a(),
    inputColors: c3_2 = c3_2(),
    onFocusChanged: (Boolean) -> Unit = {},
    onSelectionChanged: (Int, Int) -> Unit = { _, _ -> },
    onValueChanged: (String) -> Unit,
) {
    FeedbackCommentRoot(
        params = params,
        modifier = modifier,
        colors = colors,
        inputColors = inputColors,
        onFocusChanged = onFocusChanged,
        onSelectionChanged = onSelectionChanged,
        onValueChanged = onValueChanged,
    )
}
