/*
 * Entry composable for the tag picker. It passes params, modifier and the state-change callback
 * unchanged to FeedbackTagsRoot and adds no logic of its own.
 */
package com.jalveno.app.widget.feedback.tags

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.feedback.tags.ui.compose.FeedbackTagsRoot

@Composable
fun FeedbackTagsWidget(
    params: FeedbackTagsWidgetParams,
    modifier: Modifier = Modifier,
    onStateChanged: (FeedbackTagsState) -> Unit,
) {
    FeedbackTagsRoot(
        params = params,
        modifier = modifier,
        onStateChanged = onStateChanged,
    )
}
