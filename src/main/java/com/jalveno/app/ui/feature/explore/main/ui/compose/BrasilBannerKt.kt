/*
 * Shows a banner that fades in and expands from the top whenever the questionnaire state is
 * anything but None, and that collapses back when the state returns to None. Inside it, a rounded,
 * full-width button with a horizontal two-colour gradient holds an image, a title, a body text and
 * a trailing icon button. Tapping the body calls onMainClick, while the icon calls onBackClick.
 * All text, colours and images come from the questionnaire module's resources.
 */
package com.jalveno.app.ui.feature.explore.main.ui.compose

import android.graphics.Color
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.IconButtons
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleContentButtons
import com.jalveno.app.widget.questionnaire.R
import com.jalveno.app.widget.questionnaire.ui.QuestionnaireViewState
import theme.AppTheme

@Composable
fun BrasilBanner(
    state: QuestionnaireViewState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onMainClick: () -> Unit,
) {
    // Visibility depends only on whether the state equals None, so every other variant shows
    // identical content.
    AnimatedVisibility(
        visible = state != QuestionnaireViewState.None,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
    ) {
        val startColor = colorResource(id = R.color.d)
        val endColor = colorResource(id = R.color.b)
        // Because remember has no keys, this list is built once each time the content enters
        // composition.
        val gradientColors = remember { listOf(startColor, endColor) }
        // The caller's modifier comes first, then the clip to 8dp corners, so the gradient drawn
        // after it stays inside the rounded shape; endColor is also passed as the button's own
        // background colour.
        SimpleContentButtons(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Brush.horizontalGradient(gradientColors))
                .fillMaxWidth(),
            backgroundColor = endColor,
            onClick = onMainClick,
            content = {
                Row(
                    verticalAlignment = Alignment.Top,
                ) {
                    // This 82dp image is centred vertically, while the row aligns its other
                    // children to the top.
                    Image(
                        painterResource(id = R.drawable.b),
                        Modifier
                            .padding(start = 2.dp)
                            .size(82.dp)
                            .align(Alignment.CenterVertically),
                    )
                    // weight(1f) gives the text column all the width left over after the image and
                    // the icon button, so long text wraps instead of pushing the icon out of the
                    // row.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp, top = 12.dp, bottom = 12.dp)
                    ) {
                        // Both texts use the same fixed dark hex colour, parsed during
                        // composition, instead of a theme or resource colour.
                        Text(
                            text = stringResource(id = R.string.b),
                            color = ComposeColor(Color.parseColor("#181C1F")),
                            style = AppTheme.typography.titleSmall,
                        )
                        Text(
                            text = stringResource(id = R.string.a),
                            modifier = Modifier
                                .padding(top = 4.dp),
                            color = ComposeColor(Color.parseColor("#181C1F")),
                            style = AppTheme.typography.bodySmall,
                        )
                    }
                    // The icon's tint comes from a resource colour, and its click goes to
                    // onBackClick, separate from the body's onMainClick.
                    IconButtons(
                        tint = colorResource(id = R.color.e),
                        onClick = onBackClick,
                        icon = { Image(painterResource(id = R.drawable.a), Modifier) },
                    )
                }
            }
        )
    }
}
