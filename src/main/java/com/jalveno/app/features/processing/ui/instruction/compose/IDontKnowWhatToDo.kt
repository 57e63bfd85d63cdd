/*
 * Draws a full-width help button that passes its click straight to the caller, with a resource
 * label and styling built from modifiers on a shared button.
 */
package com.jalveno.app.features.processing.ui.instruction.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButton

@Composable
fun IDontKnowWhatToDo(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Modifier order matters here: the border uses the same 6dp rounded shape as clip, and clip
    // comes before background so the fill stays inside the rounded corners instead of painting a
    // square box.
    SimpleButton(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.v2_green_600),
                shape = RoundedCornerShape(6.dp),
            )
            .clip(
                shape = RoundedCornerShape(6.dp),
            )
            .background(
                color = colorResource(id = R.color.black_100),
            ),
        clickColor = colorResource(id = R.color.green_100),
        onClick = onClick,
    ) {
        Text(text = stringResource(id = R.string.Processing_Instruction_BtnHelp))
    }
}
