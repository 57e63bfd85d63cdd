/*
 * Draws the comment input by handing a prepared view state to the ui-kit limited-symbols input.
 * Keyboard settings and each edited string are forwarded unchanged, and layout size changes become
 * calls with the old and new height.
 */
package com.jalveno.app.widget.feedback.comment.ui.compose

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.inputs.LimitedSymbolsTextInput
import com.jalveno.app.compose.ui_kit.inputs.createSampleState
import com.jalveno.app.widget.feedback.comment.ui.FeedbackCommentViewState

@Composable
internal fun FeedbackComment(
    state: FeedbackCommentViewState,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    onSizeChanged: (Int, Int) -> Unit = { _, _ -> },
    onValueChanged: (String) -> Unit,
) {
    // Reports the input's height as (old, new) each time it changes, e.g. while a comment grows.
    val height = remember { intArrayOf(0) }
    LimitedSymbolsTextInput(
        state = state.state,
        modifier = modifier.onSizeChanged { onSizeChanged(height[0], it.height); height[0] = it.height },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        onValueChanged = onValueChanged,
    )
}

/**
 * Builds a sample view state; it reads a color resource, so it can only run during composition.
 */
@Composable
internal fun mockFeedbackCommentState(): FeedbackCommentViewState {
    return FeedbackCommentViewState(
        state = createSampleState(
            extraSymbolsColor = colorResource(R.color.I)
        )
    )
}
