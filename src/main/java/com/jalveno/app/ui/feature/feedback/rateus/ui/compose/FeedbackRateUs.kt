/*
 * Draws the rate-us screen from a FeedbackRateUsViewState. It has a close button in the top bar, a
 * scrollable centered column of image, headline and description, and a full-width primary button
 * floating at the bottom. The button's look and its click target both follow inAppReviewState.
 * Every user action leaves through the callbacks passed in. Apart from the scroll position, it
 * keeps no state of its own.
 */
package com.jalveno.app.ui.feature.feedback.rateus.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTheme
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.topnav.Close
import com.jalveno.app.compose.ui_kit.topnav.TopNav
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.ui.feature.feedback.rateus.R
import com.jalveno.app.ui.feature.feedback.rateus.ui.FeedbackRateUsViewState
import com.jalveno.app.ui.feature.feedback.rateus.ui.InAppReviewAvailabilityState

// No action while the review availability is still loading
private fun noOpAction() = Unit

/**
 * Stateless: it redraws whatever state it receives, and it never navigates or requests a review
 * itself; onBack, onRequestReview and onOpenPlayStore decide what happens.
 */
@Composable
fun FeedbackRateUs(
    state: FeedbackRateUsViewState,
    onOpenPlayStore: () -> Unit,
    onRequestReview: () -> Unit,
    onBack: () -> Unit
) {
    // The window padding is applied before the background, so the rate-us color fills only the
    // padded area.
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .background(colorResource(R.color.rate_us_background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The close icon is the only top bar action and calls onBack directly.
        TopNav(
            navigationIcon = {
                Close(onClick = onBack)
            }
        )
        // The floating button area is laid out separately from the content, and its size is passed
        // to the content lambda as bottomBarSize. The scrolling column converts that size to dp
        // and adds 16 dp to it, so with a 72 dp bar the extra space is 88 dp.
        ScaffoldLayout(
            modifier = Modifier.fillMaxSize(),
            floatingButtons = {
                PrimaryButtonL(
                    modifier = Modifier
                        .padding(start = 16.dp, bottom = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    text = asString(state.buttonText),
                    state = if (state.inAppReviewState == InAppReviewAvailabilityState.Loading) ButtonState.LOADING else ButtonState.IDLE,
                    onClick = when (state.inAppReviewState) {
                        // With the three enum values, else matches only Loading; there the button
                        // shows ButtonState.LOADING and its click does nothing.
                        // InAppReviewAvailable routes to onRequestReview, and
                        // InAppReviewUnavailable routes to onOpenPlayStore.
                        InAppReviewAvailabilityState.InAppReviewAvailable -> onRequestReview
                        InAppReviewAvailabilityState.InAppReviewUnavailable -> onOpenPlayStore
                        else -> ::noOpAction
                    }
                )
            },
            content = { bottomBarSize ->
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        // keeps the content clear of the bottom bar
                        .optionalPadding(
                            null,
                            16.dp,
                            null,
                            16.dp + with(LocalDensity.current) { bottomBarSize.toDpSize() }.height,
                            16.dp
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The image size is fixed at 202 × 193 dp whatever the screen width; the
                    // column centers it horizontally.
                    Image(
                        painter = painterResource(state.imageId),
                        modifier = Modifier
                            .width(202.dp)
                            .height(193.dp)
                    )
                    // The headline uses the theme's headline style and sits 24 dp below the image,
                    // centered like the description.
                    Text(
                        text = asString(state.text),
                        color = colorResource(R.color.rate_us_text),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.headline,
                        modifier = Modifier.padding(top = 24.dp)
                    )
                    // The description uses the body style with only 8 dp above it, which keeps it
                    // close to the headline.
                    Text(
                        text = asString(state.description),
                        color = colorResource(R.color.rate_us_text),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
            }
        )
    }
}
