/*
 * Shows a rounded orange panel with a time-remaining label and a live countdown, followed by a
 * description taken from the state and a fixed next-steps text. The expiry time and description
 * come from InstructionTimerState, and the countdown's finish is handed to the caller through
 * onTimeout.
 */
package com.jalveno.app.features.processing.ui.instruction.compose

import com.jalveno.app.base.resources.asString
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.compose.common.text.TimerText
import theme.withDefaults
import theme.AppTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun InstructionTimer(
    state: InstructionTimerState,
    modifier: Modifier = Modifier,
    onTimeout: () -> Unit,
) {
    // Background is applied before smartPadding, so the 8dp rounded fill covers the padding and
    // the text sits 16dp inside it; the top gap comes from the row below instead.
    Column(
        modifier = modifier
            .background(
                color = colorResource(id = R.color.orange_50),
                shape = RoundedCornerShape(8.dp)
            )
            .smartPadding(
                bottom = 16.dp,
                horizontal = 16.dp,
            )
    ) {
        // FlowRow lets the countdown wrap onto its own line when the label and timer don't fit
        // side by side.
        FlowRow(
            modifier = Modifier.smartPadding(top = 16.dp),
        ) {
            Text(
                text = stringResource(R.string.Processing_Instruction_Label_TimeRemaining),
                color = colorResource(R.color.black_900),
                style = AppTheme.typography.label.withDefaults(),
            )
            TimerText(
                endTimeSeconds = state.expiresAtSec,
                modifier = Modifier
                    .padding(start = 6.dp),
                onFinished = onTimeout,
            )
        }
        // The description is a TextResource, so it is resolved to text through the current context
        // rather than through stringResource.
        Text(
            text = LocalContext.current.asString(state.description),
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(R.color.black_900),
            style = AppTheme.typography.body.withDefaults(),
        )
        Text(
            text = stringResource(R.string.Processing_Instruction_NextSteps),
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(R.color.black_900),
            style = AppTheme.typography.body.withDefaults(),
        )
    }
}
