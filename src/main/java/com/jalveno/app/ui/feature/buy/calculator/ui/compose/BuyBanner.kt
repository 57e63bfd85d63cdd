/*
 * Draws a tappable banner that expands in from its top edge whenever the view state holds data and
 * collapses toward the top when it becomes None. While visible, it shows a fixed image beside a
 * title and a description inside a rounded, bordered button with a horizontal gradient background.
 * The texts come from the Data state and fall back to remembered earlier values, because the state
 * is already None while the exit animation still draws the content. Taps go straight to the
 * caller's onClick.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui.compose

import android.graphics.Color as AndroidColor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.layout.PaddingValues
import com.jalveno.app.base.presentation.compose.rememberPrevious
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.ui.feature.buy.calculator.R

import theme.AppTheme

@Composable
internal fun BuyBanner(
    viewState: BuyBannerViewState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Any Data value makes the banner visible: Data("a", "b") shows it, and switching to None
    // starts the exit animation.
    val expanded = viewState != BuyBannerViewState.None

    // Enter fades in while growing downward from the top edge, and exit runs the reverse, so the
    // banner unrolls and rolls up from its top.
    AnimatedVisibility(
        visible = expanded,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
    ) {
        val gradientColor = Color(AndroidColor.parseColor("#373839"))
        val gradientColors =
            remember { listOf(Color(AndroidColor.parseColor("#373839")), gradientColor) }
        // Keep showing the last non-null texts while the banner animates out.
        val currentTitle = ((viewState as? BuyBannerViewState.Data)?.title)
        // The lambda gets the new value as its second argument and returns true only when that
        // value is non-null.
        val previousTitle = currentTitle.rememberPrevious { _, newValue -> newValue != null }
        // Once viewState is None, currentTitle is null, so the remembered title is used and the
        // text stays while the banner shrinks.
        val title = currentTitle ?: previousTitle
        val currentDescription = (viewState as? BuyBannerViewState.Data)?.description
        val previousDescription = currentDescription.rememberPrevious { _, newValue -> newValue != null }
        val description = currentDescription ?: previousDescription
        // Empty content padding lets the image reach the button's edges, and clip comes before
        // background so the gradient takes the 8dp rounded corners.
        ContentButtonCustom(
            contentPadding = PaddingValues(),
            modifier =
                modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Brush.horizontalGradient(gradientColors))
                    .fillMaxWidth(),
            borderColor = Color(AndroidColor.parseColor("#4B4D4E")),
            onClick = onClick,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(end = 8.dp),
            ) {
                // The image is aligned to the row's bottom, so it sits on the lower edge while the
                // texts stay vertically centred.
                Image(
                    painterResource(R.drawable.buy_banner_image),
                    Modifier
                        .width(56.dp)
                        .height(80.dp)
                        .align(Alignment.Bottom),
                )
                // weight(1f) gives the texts the width left after the 56dp image and the row's 8dp
                // end padding.
                Column(
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(start = 8.dp, top = 10.dp, bottom = 12.dp),
                ) {
                    // Each Text is dropped when neither a current nor a remembered value exists.
                    if (title != null) {
                        Text(
                            text = title,
                            color = Color.White,
                            style = AppTheme.typography.body,
                        )
                    }
                    if (description != null) {
                        Text(
                            text = description,
                            color = Color.White,
                            style = AppTheme.typography.caption,
                            modifier = Modifier.padding(top = 4.dp),
                        )
                    }
                }
            }
        }
    }
}
