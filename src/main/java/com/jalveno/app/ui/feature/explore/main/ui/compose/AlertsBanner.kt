/*
 * Draws a full-width card over a two-color horizontal gradient, with an image, a title and
 * description, and a close button. Tapping the card reports onAction and the close button reports
 * onDismiss. The composable keeps no visibility state, so the banner disappears only when the
 * caller stops composing it.
 */
package com.jalveno.app.ui.feature.explore.main.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButton
import com.jalveno.app.compose.ui_kit.buttons.api.IconButton
import com.jalveno.app.widget.questionnaire.R
import theme.AppTheme

/**
 * The caller's modifier is applied first, ahead of the clip, gradient and full width, so any
 * padding it carries sits outside the rounded gradient.
 */
@Composable
fun AlertsBanner(
    onDismiss: () -> Unit,
    onAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Visibility is passed as a constant true; the enter and exit specs fade while growing or
    // shrinking from the top edge.
    AnimatedVisibility(
        visible = true,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
    ) {
        // Kept in its own value because it serves twice: as the gradient's last stop and as the
        // button's press color.
        val gradientEndColor = Color(android.graphics.Color.parseColor("#5F41FF"))
        // remember has no keys, so the list is built once and reused across recompositions; this
        // holds only because both colors are constants.
        val gradientColors = remember {
            listOf(
                Color(android.graphics.Color.parseColor("#4A91FD")),
                gradientEndColor
            )
        }
        // clip comes before background so the gradient is painted inside the 8dp rounded corners;
        // the whole card is the click target for onAction.
        SimpleButton(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Brush.horizontalGradient(gradientColors))
                .fillMaxWidth(),
            clickColor = gradientEndColor,
            onClick = onAction
        ) {
            // The 70dp image and the close button keep their own widths, and the text column's
            // weight(1f) takes whatever width remains, so long text wraps instead of pushing the
            // close button off the card.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Image
                Image(
                    painterResource(R.drawable.alerts_banner_image),
                    Modifier
                        .padding(top = 12.dp, bottom = 12.dp)
                        .size(70.dp)
                        .align(Alignment.CenterVertically)
                )
                // Text Box
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp, top = 10.dp, bottom = 12.dp)
                ) {
                    Text(
                        text = stringResource(R.string.alerts_banner_title),
                        color = Color.White,
                        style = AppTheme.typography.title
                    )
                    Text(
                        text = stringResource(R.string.alerts_banner_description),
                        modifier = Modifier.padding(top = 4.dp),
                        color = Color.White,
                        style = AppTheme.typography.body
                    )
                }
                // Close button
                IconButton(
                    Modifier.align(Alignment.Top),
                    colorResource(R.color.alerts_banner_close_tint),
                    onDismiss
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
