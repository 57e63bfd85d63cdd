/*
 * Shows a bottom sheet made of an image, a title, a numbered checklist of steps, a disclaimer
 * banner and an action button, with all text taken from BadRatesDetailsState. BadRatesDetails
 * walks state.steps in list order and hands each one to the private StepRow. StepRow draws a round
 * indicator and a label, and both switch colours on the completed flag. The button only calls
 * onClick, so any navigation or dismissal belongs to the caller.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import theme.AppTheme
import androidx.compose.foundation.layout.padding
import com.jalveno.app.base.presentation.compose.withMaxWidth
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.ui_kit.alerts.AlertInfo
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonNewL
import androidx.compose.material.Text

@Composable
fun BadRatesDetails(
    state: BadRatesDetailsState,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(
                top = 32.dp,
                bottom = 16.dp,
            )
            .withMaxWidth(),
    ) {
        // The image fills the width at a fixed 172dp height, and ContentScale.Fit keeps its aspect
        // ratio, so it may not fill the rounded clip edge to edge.
        Image(
            painter = painterResource(R.drawable.img_rates_receive_bonus),
            modifier = Modifier
                .fillMaxWidth()
                .height(172.dp)
                .clip(RoundedCornerShape(20.dp)),
            contentScale = ContentScale.Fit,
        )
        sizedSpacer(24.dp)
        Text(
            text = asString(state.title),
            style = AppTheme.typography.title,
            color = AppTheme.colors.text,
        )
        sizedSpacer(20.dp)
        // spacedBy adds 20dp only between rows, not around them. An empty steps list gives an
        // empty column, but the 20dp spacers on either side still remain.
        Column(
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // Step numbers come from list position, not from the step itself. The third entry
            // shows "3", so reordering or removing steps renumbers the rest.
            state.steps.forEachIndexed { index, step ->
                StepRow(
                    number = index + 1,
                    text = asString(step.text),
                    completed = step.isCompleted,
                )
            }
        }
        sizedSpacer(20.dp)
        // Unlike the title and button text, which are resolved here with asString, the disclaimer
        // is passed on as a resource for AlertInfo to resolve.
        AlertInfo(
            modifier = Modifier.fillMaxWidth(),
            resource = state.disclaimerText,
        )
        sizedSpacer(20.dp)
        PrimaryButtonNewL(
            text = asString(state.buttonText),
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = true,
        )
    }
}

/**
 * Draws one checklist row. number is shown only while the step is not completed, and text is
 * already resolved to a String by the caller.
 */
@Composable
private fun StepRow(
    number: Int,
    text: String,
    completed: Boolean,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Round step indicator: a check mark once completed, otherwise the step number
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(
                    if (completed) AppTheme.colors.bannerContainer else AppTheme.colors.backgroundSecondary,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // A completed step replaces its number with the check icon, so a list where every step
            // is done shows no numbers at all.
            if (completed) {
                Icon(
                    painterResource(R.drawable.ic_check_mark_16),
                    tint = AppTheme.colors.accent,
                )
            } else {
                Text(
                    text = number.toString(),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.text,
                )
            }
        }
        sizedSpacer(width = 12.dp)
        // When the step is completed, the label uses the accent colour, matching the check icon's
        // tint.
        Text(
            text = text,
            style = AppTheme.typography.label,
            color = if (completed) AppTheme.colors.accent else AppTheme.colors.text,
        )
    }
}
