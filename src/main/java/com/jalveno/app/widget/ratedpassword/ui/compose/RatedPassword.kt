/*
 * Draws a password input with a reliability label over its top edge, then a segmented reliability
 * scale and a list of criteria, all read from one RatedPasswordViewState. Typed text leaves only
 * through onStateChange, so the caller must build a new state and pass it back for the screen to
 * change. getReliableState builds a fixed state for a password that meets every criterion.
 */
package com.jalveno.app.widget.ratedpassword.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.ui_kit.inputs.PasswordInput
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.widget.ratedpassword.PasswordInputState
import com.jalveno.app.widget.ratedpassword.R
import com.jalveno.app.widget.ratedpassword.ui.RatedPasswordViewState
import com.jalveno.app.widget.ratedpassword.ui.ReliabilityState

/**
 * Keeps no state of its own: the input, label, scale and criteria all show whatever the passed
 * state holds.
 */
@Composable
fun RatedPassword(
    state: RatedPasswordViewState,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    focusRequester: FocusRequester = remember {
        // The default requester is remembered, so it survives recomposition; a caller who passes
        // their own can move focus into the input.
        FocusRequester()
    },
    onStateChange: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ConstraintLayout {
            val (levelNameRef, spacerRef, inputRef) = createRefs()
            PasswordInput(
                state.passwordState,
                Modifier.constrainAs(inputRef) {
                    // The input starts at the vertical centre of the level name, so the name sits on its top edge
                    top.linkTo(spacerRef.top)
                    end.linkTo(parent.end)
                },
                imeAction,
                keyboardActions,
                focusRequester,
                onStateChange
            )
            // It is placed after PasswordInput, so the label is drawn on top of the input's
            // border.
            ReliabilityLevelName(
                state = state.reliabilityState.nameState,
                modifier = Modifier.constrainAs(levelNameRef) {
                    top.linkTo(parent.top)
                    // The 12.dp margin keeps the label's right side 12.dp in from the input's
                    // right edge.
                    end.linkTo(inputRef.end, 12.dp)
                }
            )
            // With no size set, this Spacer has zero height, so its top is the label's vertical
            // midpoint and gives the input that line as an anchor.
            Spacer(
                Modifier.constrainAs(spacerRef) {
                    centerVerticallyTo(levelNameRef)
                }
            )
        }
        ReliabilityScale(
            state = state.reliabilityState.scaleState,
            modifier = Modifier.padding(top = 4.dp)
        )
        Column(
            modifier = Modifier.padding(top = 8.dp)
        ) {
            // Only items after the first get top padding, so three criteria have two 4.dp gaps
            // between them.
            state.criterionStates.forEachIndexed { index, state ->
                Criterion(
                    state = state,
                    modifier = if (index == 0) Modifier else Modifier.padding(top = 4.dp)
                )
            }
        }
    }
}

@Composable
fun getReliableState(
    state: PasswordInputState = PasswordInputState()
) = RatedPasswordViewState(
    passwordState = state.run {
        TextInputState(
            value = TextInputValue.StringValue(stringValue = "Testpassword1"),
            label = R.string.password_label.toTextResource(),
            isEnabled = isEnabled,
            isError = isError,
            errorText = errorText
        )
    },
    reliabilityState = ReliabilityState(
        nameState = ReliabilityLevelNameState.Visible(
            name = R.string.reliability_level_reliable.toTextResource(),
            backgroundColorId = R.color.reliability_level_reliable
        ),
        scaleState = ReliabilityScaleState(
            blocksCount = 3,
            filledBlocksCount = 3,
            filledBlockColorId = R.color.reliability_scale_reliable
        )
    ),
    criterionStates = listOf(
        CriterionState(
            text = R.string.criterion_min_length.toTextResource(),
            isMet = true
        ),
        CriterionState(
            text = R.string.criterion_letter_case.toTextResource(),
            isMet = true
        ),
        CriterionState(
            text = R.string.criterion_digit.toTextResource(),
            isMet = true
        )
    )
)
