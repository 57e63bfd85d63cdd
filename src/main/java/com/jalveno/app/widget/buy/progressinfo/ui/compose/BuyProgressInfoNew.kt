/*
 * Draws the buy-progress screen from a BuyProgressInfoViewState. A header image is pinned to the
 * top of a vertically scrollable box, and a rounded surface card laid over it holds the stepped
 * progress bar and a list of steps. Each step row pairs a 24 dp circular indicator, chosen by the
 * step's StepPassingState, with a title and a secondary text resolved through asString. Everything
 * shown comes from the state passed in, and the only state kept here is the scroll position.
 */
package com.jalveno.app.widget.buy.progressinfo.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.common.sizedSpacer
import com.jalveno.app.compose.feature.exchange.StepPassingState
import com.jalveno.app.compose.feature.exchange.SteppedProgressBarNew
import com.jalveno.app.R
import com.jalveno.app.widget.buy.progressinfo.ui.BuyProgressInfoViewState
import theme.AppTheme

@Composable
internal fun BuyProgressInfoNew(state: BuyProgressInfoViewState, modifier: Modifier = Modifier) {
    // The image and the card share this Box and are stacked in declaration order, so the card,
    // drawn second, lies on top. Its 200 dp top inset, against the image's 35 dp offset, sets how
    // far below the image's top edge the card begins.
    Box(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .background(AppTheme.colors.background)
    ) {
        Image(
            painter = painterResource(state.imageState.resourceId),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 35.dp)
                .width(state.imageState.width)
                .height(state.imageState.height),
        )

        // Modifier order matters here: clip comes before background so the surface fill takes the
        // 16 dp rounded corners, and the 24 dp padding comes last so it insets the content inside
        // the card rather than around it. widthIn caps the card at 480 dp on wide screens.
        Column(
            modifier = Modifier
                .widthIn(max = 480.dp)
                .smartPadding(
                    top = 200.dp,
                    bottom = 20.dp,
                    horizontal = 16.dp
                )
                .clip(RoundedCornerShape(16.dp))
                .background(AppTheme.colors.surface)
                .padding(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SteppedProgressBarNew(state.progressBarState, modifier = Modifier.fillMaxWidth())

            sizedSpacer(24.dp)

            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // There is one row per step, in list order, and the index is ignored. An empty
                // list leaves only the progress bar in the card.
                state.steps.forEachIndexed { _, step ->
                    Row {
                        StepIndicator(state = step.passingState)

                        sizedSpacer(width = 16.dp)

                        Column {
                            // This 2 dp spacer shifts the title slightly down relative to the 24
                            // dp indicator beside it.
                            sizedSpacer(2.dp)

                            Text(
                                text = asString(step.title),
                                color = AppTheme.colors.text,
                                style = AppTheme.typography.title,
                            )

                            sizedSpacer(8.dp)

                            Text(
                                text = asString(step.text),
                                color = AppTheme.colors.textSecondary,
                                style = AppTheme.typography.body,
                            )
                        }
                    }
                }

            }

        }
    }
}


@Composable
private fun StepIndicator(state: StepPassingState) {
    // Only the current step gets the primary fill. Passed and future steps share the secondary
    // fill, so the icon or number inside is what tells them apart.
    val background = if (state is StepPassingState.Current)
        AppTheme.colors.primary
    else
        AppTheme.colors.secondary

    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(CircleShape)
            .background(background),
        contentAlignment = Alignment.Center
    ) {
        when (state) {
            is StepPassingState.Passed -> {
                // The passed icon is tinted primary to stand out on the secondary circle, while
                // the current step's icon below uses textOnAccent on the primary circle.
                Icon(
                    painter = painterResource(R.drawable.ic_step_passed),
                    tint = AppTheme.colors.primary
                )
            }

            is StepPassingState.Current -> {
                Icon(
                    painter = painterResource(R.drawable.ic_step_current),
                    tint = AppTheme.colors.textOnAccent
                )
            }

            is StepPassingState.Future -> {
                // Future steps show their stepNumber as text instead of an icon.
                Text(
                    text = state.stepNumber.toString(),
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.title,
                )
            }
        }
    }
}
