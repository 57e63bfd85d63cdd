/*
 * Lays out a list of feedback tags with a warning beneath them, and supplies fixed sample data.
 * FeedbackTags renders each FeedbackTagState through FeedbackTag inside a FlowRow, which wraps
 * onto new lines with 16dp between tags in both directions, and passes every click unchanged to
 * one shared onClick. The AnimatedAlert below reads its warning text from the same view state.
 * sampleState builds such a view state with seven tags: three Chosen with a check mark, then two
 * NotChosen and two Disabled with a plus.
 */
package com.jalveno.app.widget.feedback.tags.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.alerts.AnimatedAlert
import com.jalveno.app.widget.feedback.tags.ui.FeedbackTagsViewState
import com.google.accompanist.flowlayout.FlowRow
import kotlinx.collections.immutable.persistentListOf

@Composable
fun FeedbackTags(
    state: FeedbackTagsViewState,
    modifier: Modifier = Modifier,
    onClick: (FeedbackTagState) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            mainAxisSpacing = 16.dp,
            crossAxisSpacing = 16.dp
        ) {
            state.tags.forEach { tagState ->
                // need unique key per item
                key(tagState.text) {
                    FeedbackTag(
                        state = tagState,
                        onClick = onClick
                    )
                }
            }
        }
        // The provider lambda reads state.warningText each time AnimatedAlert calls it, not when
        // the lambda is created.
        AnimatedAlert(
            resourceProvider = { state.warningText },
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        )
    }
}

/**
 * Tags are listed with ids 1 to 7 in display order, and the three Chosen ones match the limit
 * stated in the warning text.
 */
fun sampleState(): FeedbackTagsViewState {
    val tags = persistentListOf(
        FeedbackTagState(
            id = 1,
            text = "Transaction speed".toTextResource(),
            buttonState = FeedbackTagButtonState.Chosen,
            iconState = FeedbackTagIconState.CheckMark
        ),
        FeedbackTagState(
            id = 2,
            text = "High limits".toTextResource(),
            buttonState = FeedbackTagButtonState.Chosen,
            iconState = FeedbackTagIconState.CheckMark
        ),
        FeedbackTagState(
            id = 3,
            text = "Rates".toTextResource(),
            buttonState = FeedbackTagButtonState.Chosen,
            iconState = FeedbackTagIconState.CheckMark
        ),
        FeedbackTagState(
            id = 4,
            text = "Commission".toTextResource(),
            buttonState = FeedbackTagButtonState.NotChosen,
            iconState = FeedbackTagIconState.Plus
        ),
        FeedbackTagState(
            id = 5,
            text = "Coins availability".toTextResource(),
            buttonState = FeedbackTagButtonState.NotChosen,
            iconState = FeedbackTagIconState.Plus
        ),
        FeedbackTagState(
            id = 6,
            text = "Easy-to-use".toTextResource(),
            buttonState = FeedbackTagButtonState.Disabled,
            iconState = FeedbackTagIconState.Plus
        ),
        FeedbackTagState(
            id = 7,
            text = "Support".toTextResource(),
            buttonState = FeedbackTagButtonState.Disabled,
            iconState = FeedbackTagIconState.Plus
        )
    )

    val warningText = "Please choose up to 3 tags".toTextResource()

    return FeedbackTagsViewState(
        tags = tags,
        warningText = warningText
    )
}
