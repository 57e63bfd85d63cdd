/*
 * Draws the rate-us part of the feedback thanks screen from a RateUs view state that has three
 * cases. Available shows an icon, a title, a description and two buttons. Loading shows only a
 * full-screen progress indicator. Unavailable shows the icon, the title, a different description
 * and one button. The caller owns the state and both click actions. This composable only maps each
 * case to a layout and forwards clicks, and Crossfade animates the switch between cases.
 */
package com.jalveno.app.ui.feature.feedback.thanks.ui.compose

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.jalveno.app.base.presentation.compose.screenPadding
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButton
import com.jalveno.app.compose.ui_kit.buttons.api.TextButton
import com.jalveno.app.compose.ui_kit.progress.FullScreenCircularProgress
import com.jalveno.app.ui.feature.feedback.thanks.R
import com.jalveno.app.ui.feature.feedback.thanks.ui.FeedbackThanksViewState

import theme.ChangellyTheme

/**
 * Holds no state of its own. onPrimaryClick fires only from the rate button in Available.
 * onSecondaryClick fires from the skip button in Available and from the single button in
 * Unavailable, so the caller cannot tell those two taps apart by callback.
 */
@Composable
fun RateUs(
    rateUs: FeedbackThanksViewState.RateUs,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // The Box fills the screen and scrolls vertically, so content taller than the viewport stays
    // reachable. Center alignment keeps shorter content in the middle, and screenPadding adds
    // 16.dp on each side.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .screenPadding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Crossfade keys on the whole rateUs value, so any change to an unequal state fades the
        // old layout out and the new one in. The lambda parameter shadows the outer rateUs, so
        // each fading copy draws its own state rather than the newest one.
        Crossfade(
            targetState = rateUs,
        ) { rateUs ->
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Each branch emits into the same centered Column. Loading replaces all content
                // with FullScreenCircularProgress.
                when (rateUs) {
                    is FeedbackThanksViewState.RateUs.Available -> {
                        // Available and Unavailable share the same 36.dp icon, title, colors and
                        // spacing, and only the description and buttons differ. A change to the
                        // shared look must be made in both branches.
                        Image(
                            painterResource(R.drawable.ic_feedback_thanks),
                            modifier = Modifier.size(36.dp),
                        )

                        Text(
                            modifier = Modifier.padding(top = 16.dp),
                            text = stringResource(R.string.feedback_thanks_title),
                            style = ChangellyTheme.typo.H5,
                            color = colorResource(R.color.feedback_thanks_text),
                            textAlign = TextAlign.Center,
                        )

                        // The gaps are 16.dp above the title and 8.dp above the description, which
                        // separate the three stacked items.
                        Text(
                            modifier = Modifier.padding(top = 8.dp),
                            text = stringResource(R.string.rate_us_available_description),
                            style = ChangellyTheme.typo.Body_M_Body_Default_Regular,
                            color = colorResource(R.color.feedback_thanks_text),
                            textAlign = TextAlign.Center,
                        )

                        // width(IntrinsicSize.Max) makes this Column as wide as its widest child,
                        // which is at least the rate button's 200.dp minimum. The skip button's
                        // fillMaxWidth then matches that width instead of spanning the screen.
                        Column(
                            modifier = Modifier
                                .padding(top = 24.dp)
                                .width(IntrinsicSize.Max),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // enabled is fixed to true, so this button has no disabled state and
                            // each tap calls onPrimaryClick.
                            PrimaryButton(
                                text = stringResource(R.string.rate_us_rate_button),
                                modifier = Modifier.widthIn(min = 200.dp),
                                enabled = true,
                                onClick = onPrimaryClick,
                            )

                            // Skip uses the smaller bold link typography and fills the
                            // intrinsic-width column, so both buttons line up at the same width.
                            TextButton(
                                contentPadding = PaddingValues(
                                    horizontal = 24.dp,
                                    vertical = 8.dp,
                                ),
                                text = stringResource(R.string.rate_us_skip_button),
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .fillMaxWidth(),
                                spacing = 8.dp,
                                horizontalArrangement = Arrangement.Center,
                                style = ChangellyTheme.typo.Body_S_Additional_Links_Bold_500,
                                onClick = onSecondaryClick,
                            )
                        }
                    }

                    is FeedbackThanksViewState.RateUs.Loading -> FullScreenCircularProgress()

                    is FeedbackThanksViewState.RateUs.Unavailable -> {
                        // Unavailable repeats the icon and title from the Available branch
                        // unchanged.
                        Image(
                            painterResource(R.drawable.ic_feedback_thanks),
                            modifier = Modifier.size(36.dp),
                        )

                        Text(
                            modifier = Modifier.padding(top = 16.dp),
                            text = stringResource(R.string.feedback_thanks_title),
                            style = ChangellyTheme.typo.H5,
                            color = colorResource(R.color.feedback_thanks_text),
                            textAlign = TextAlign.Center,
                        )

                        // Only this description string differs from Available; its padding, style,
                        // color and alignment are the same.
                        Text(
                            modifier = Modifier.padding(top = 8.dp),
                            text = stringResource(R.string.rate_us_unavailable_description),
                            style = ChangellyTheme.typo.Body_M_Body_Default_Regular,
                            color = colorResource(R.color.feedback_thanks_text),
                            textAlign = TextAlign.Center,
                        )

                        // Unlike skip, this button sets no explicit style. It takes its 200.dp
                        // minimum width directly, because no intrinsic-width column wraps it, and
                        // it reuses onSecondaryClick.
                        TextButton(
                            text = stringResource(R.string.rate_us_unavailable_button),
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .widthIn(min = 200.dp),
                            contentPadding = PaddingValues(
                                horizontal = 24.dp,
                                vertical = 8.dp,
                            ),
                            spacing = 8.dp,
                            horizontalArrangement = Arrangement.Center,
                            onClick = onSecondaryClick,
                        )
                    }
                }
            }
        }
    }
}
