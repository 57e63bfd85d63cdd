/*
 * Shows a rounded, full-width banner that the user can tap as a whole. It fades in and expands
 * from the top when visible becomes true, and fades out and shrinks back toward the top when
 * visible becomes false. Inside the card, a close icon button calls onClose. Visibility comes only
 * from visible, so the caller holds that state and has to set it false, for example in onClose,
 * before the banner disappears.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.IconButtons
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleContentButtons
import com.jalveno.app.ui.feature.explore.main.R
import theme.AppTheme

/**
 * The caller's modifier goes to the card inside AnimatedVisibility, not to the animation wrapper.
 * Any padding or size it sets therefore appears and disappears together with the card.
 */
@Composable
internal fun OnboardingBanner(
    visible: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onClose: () -> Unit,
) = AnimatedVisibility(
    visible = visible,
    enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
    exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
) {
    // The clip comes before the background so that the background colour is painted inside the 8
    // dp rounded corners. With the order reversed, the square background would be drawn before
    // clipping and the corners would show. The whole card is the button that fires onClick.
    SimpleContentButtons(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = colorResource(id = R.color.onboarding_banner_background))
            .fillMaxWidth(),
        contentColor = colorResource(id = R.color.onboarding_banner_content),
        onClick = onClick
    ) {
        // The row has only bottom padding. Each child sets its own top offset (image 12 dp, text
        // 14 dp, close icon 4 dp), so with Top alignment they sit at different heights.
        Row(
            modifier = Modifier.padding(bottom = 12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .size(68.dp),
                painter = painterResource(id = R.drawable.onboarding_banner_image)
            )

            // weight(1f) gives the text column whatever width is left after the 68 dp image and
            // the close button. Long text then wraps instead of pushing the close icon out of the
            // row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, top = 14.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.onboarding_banner_title),
                    color = colorResource(id = R.color.onboarding_banner_text),
                    style = AppTheme.typography.title
                )

                // The description sits 6 dp below the title, on top of the column's 14 dp top
                // padding.
                Text(
                    modifier = Modifier.padding(top = 6.dp),
                    text = stringResource(id = R.string.onboarding_banner_description),
                    color = colorResource(id = R.color.onboarding_banner_text),
                    style = AppTheme.typography.body
                )
            }

            // This button is nested inside the clickable card. A tap on the icon calls onClose
            // instead of the card's onClick.
            IconButtons(
                modifier = Modifier.padding(top = 4.dp),
                tint = colorResource(id = R.color.onboarding_banner_close),
                onClick = onClose
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = ""
                )
            }
        }
    }
}
