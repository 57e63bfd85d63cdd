/*
 * Draws a bordered, rounded card with a title and two equal-width buttons side by side. The
 * buttons only forward taps to onLaterClick and onRateClick; no state is kept here, so what
 * follows a tap is up to the caller.
 */
package com.jalveno.app.ui.feature.explore.main.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.ui.feature.explore.main.R
import theme.AppTheme

/**
 * The border is drawn on the full bounds with the same 8dp shape before clip and background, so
 * the outline traces the rounded corners that the background is cut to.
 */
@Composable
fun RateUsBanner(
    modifier: Modifier = Modifier,
    onRateClick: () -> Unit,
    onLaterClick: () -> Unit
) {
    // Container
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, colorResource(R.color.rate_us_border), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.rate_us_background))
    ) {
        // Title
        Text(
            text = stringResource(R.string.rate_us_title),
            modifier = Modifier.padding(start = 16.dp, top = 20.dp),
            color = colorResource(R.color.rate_us_title_text),
            style = AppTheme.typography.headline
        )

        // Actions
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both buttons take weight(1f) inside a Row padded 16dp on each side with 12dp between
            // them, so on a 360dp-wide card each gets (360 - 32 - 12) / 2 = 158dp. This button
            // comes first and reports onLaterClick.
            ContentButtonCustom(
                PaddingValues(vertical = 14.dp),
                Modifier.weight(1f),
                backgroundColor = colorResource(R.color.rate_us_button_background),
                contentColor = colorResource(R.color.rate_us_button_content),
                horizontalArrangement = Arrangement.Center,
                onClick = onLaterClick
            ) {
                Text(text = stringResource(R.string.rate_us_later))
            }
            // Styled identically to the first button, so only its label and its second position
            // set it apart; taps go to onRateClick.
            ContentButtonCustom(
                PaddingValues(vertical = 14.dp),
                Modifier.weight(1f),
                backgroundColor = colorResource(R.color.rate_us_button_background),
                contentColor = colorResource(R.color.rate_us_button_content),
                horizontalArrangement = Arrangement.Center,
                onClick = onRateClick
            ) {
                Text(text = stringResource(R.string.rate_us_rate))
            }
        }
    }
}
