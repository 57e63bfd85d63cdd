/*
 * Lays out an exchange progress screen from one view state: a fixed-size image on top, then a
 * bordered card holding an optional title, a stepped progress bar, a divider and one row per step.
 * Everything shown is read from ExchangeProgressInfoViewState, and the only state kept here is the
 * scroll position. sampleViewState builds a fixed three-step state, which the mock view model in
 * ExchangeProgressInfoRoot feeds into this same composable in inspection mode.
 */
package com.jalveno.app.widget.exchange.progressinfo.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.feature.exchange.ExchangeProgressStepState
import com.jalveno.app.compose.feature.exchange.StepPassingState
import com.jalveno.app.compose.feature.exchange.SteppedProgressBarNew
import com.jalveno.app.compose.feature.exchange.SteppedProgressBarState
import com.jalveno.app.compose.feature.exchange.ExchangeProgressStep
import com.jalveno.app.widget.exchange.progressinfo.R
import com.jalveno.app.widget.exchange.progressinfo.ui.ExchangeProgressInfoViewState
import com.jalveno.app.widget.exchange.progressinfo.ui.ImageState
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme

@Composable
fun ExchangeProgressInfo(
    state: ExchangeProgressInfoViewState,
    modifier: Modifier = Modifier,
) {
    // The whole column scrolls, so a tall image plus many steps stays reachable on short screens.
    // CenterHorizontally centres both the image and the card.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Width and height come from the state, not from the drawable, so the image keeps the
        // given box whatever the resource's own size.
        Image(
            modifier = Modifier
                .width(state.imageState.width)
                .height(state.imageState.height),
            painter = painterResource(id = state.imageState.resourceId)
        )
        // The card is capped at 512dp, and the outer column centres it on wider screens. The
        // border comes before the padding, so it is drawn at the card's outer edge and the content
        // sits 16dp/24dp inside it.
        Column(
            modifier = Modifier
                .widthIn(max = 512.dp)
                .border(1.dp, colorResource(id = R.color.a),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp,
                ),
        ) {
            // With a null title the card starts directly with the progress bar, and the title's
            // 12dp bottom gap goes too.
            state.title?.let { title ->
                Text(
                    text = asString(title),
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = colorResource(R.color.b),
                    style = AppTheme.typography.title
                )
            }
            SteppedProgressBarNew(
                state = state.progressBarState,
                modifier = Modifier.fillMaxWidth()
            )
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = colorResource(id = R.color.a),
            )
            // Only steps after the first get an 8dp top gap, so spacing falls between rows and not
            // above them. For three steps that is 8dp before the second and 8dp before the third.
            state.steps.forEachIndexed { index, s ->
                key(s.id) {
                    ExchangeProgressStep(
                        state = s,
                        modifier = Modifier
                            .padding(top = if (index > 0) 8.dp else 0.dp)
                            .fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * Fixed sample with a 328x160dp image, a 3-of-3 progress bar and three steps: two Passed and the
 * last Current.
 */
fun sampleViewState() = ExchangeProgressInfoViewState(
    imageState = ImageState(
        resourceId = R.drawable.c,
        width = 328.dp,
        height = 160.dp,
    ),
    title = R.string.h.toTextResource(),
    progressBarState = SteppedProgressBarState(
        completedSteps = 3,
        totalSteps = 3,
    ),
    steps = persistentListOf(
        ExchangeProgressStepState(
            id = "Calculator",
            passingState = StepPassingState.Passed,
            title = R.string.b.toTextResource(),
            text = R.string.a.toTextResource(),
        ),
        ExchangeProgressStepState(
            id = "WalletAddress",
            passingState = StepPassingState.Passed,
            title = R.string.e.toTextResource(),
            text = R.string.d.toTextResource(),
        ),
        ExchangeProgressStepState(
            id = "Payment",
            passingState = StepPassingState.Current,
            title = R.string.g.toTextResource(),
            text = R.string.f.toTextResource(),
        ),
    ),
)
