/*
 * Public composable for the rating widget. It passes params, modifier and content to
 * FeedbackRateRoot, and onClose fires when positive feedback is left.
 */
package com.jalveno.app.widget.feedback.rate

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.feedback.rate.ui.compose.FeedbackRateRoot

@Composable
fun FeedbackRateWidget(
    params: FeedbackRateWidgetParams,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    onClose: () -> Unit,
) {
    FeedbackRateRoot(
        params = params,
        modifier = modifier,
        content = content,
        onPositiveFeedbackLeft = onClose
    )
}
