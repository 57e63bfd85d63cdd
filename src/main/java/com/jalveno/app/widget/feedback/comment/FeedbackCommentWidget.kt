package com.jalveno.app.widget.feedback.comment

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.feedback.comment.ui.compose.FeedbackCommentRoot

/**
 * Forwards every argument unchanged to FeedbackCommentRoot. onStateChanged is the only callback
 * without a default, so every caller must handle the comment's state.
 */
@Composable
public fun FeedbackCommentWidget(
    params: FeedbackCommentWidgetParams,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    onSizeChanged: (Int, Int) -> Unit = { _, _ -> },
    onStateChanged: (FeedbackCommentState) -> Unit,
) {
    FeedbackCommentRoot(
        params = params,
        modifier = modifier,
        style = keyboardOptions,
        config = keyboardActions,
        onSizeChanged = onSizeChanged,
        onStateChanged = onStateChanged,
    )
}
