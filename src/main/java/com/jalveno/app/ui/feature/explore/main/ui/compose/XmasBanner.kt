/*
 * Shows a holiday promotion card with a vertical gradient background, artwork pinned to its
 * lower-left, hard-coded title and subtitle text, and a close icon. Tapping the card calls
 * onActionClick, and the close icon calls onCloseClick. Colours are parsed from hex strings during
 * composition rather than read from resources. The banner takes no visibility flag, so whether it
 * is shown depends only on whether the caller composes it.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.IconButton
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButton
import com.jalveno.app.widget.questionnaire.R
import theme.AppTheme

@Composable
fun XmasBanner(
    onActionClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because visible is the constant true, this container never switches itself to hidden. The
    // enter and exit specs only describe the transition shape it would use.
    AnimatedVisibility(
        visible = true,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
    ) {
        // android.graphics.Color.parseColor throws IllegalArgumentException for a string it cannot
        // parse, and this line runs again on every recomposition.
        val xmasDarkBlue = Color(android.graphics.Color.parseColor("#373839"))
        // remember keeps the list built on first composition. Later recompositions reuse those two
        // colours even though xmasDarkBlue is parsed again each time.
        val grad = remember {
            listOf(
                Color(android.graphics.Color.parseColor("#373839")),
                xmasDarkBlue
            )
        }
        // The brush is rebuilt on every recomposition, but always from the same remembered list.
        val gradientBrush = Brush.verticalGradient(grad)
        // As in the other banner, clipping comes before the background so the gradient is drawn
        // inside the 8dp rounded shape. The caller's modifier comes first, outside that shape.
        SimpleButton(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .background(brush = gradientBrush)
                .fillMaxWidth(),
            clickColor = Color(android.graphics.Color.parseColor("#4B4D4E")),
            onClick = onActionClick,
        ) {
            // CenterVertically only applies to the text column. The image and the close button
            // override it with their own align modifiers.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Aligned to the bottom, the image sits on the card's lower edge. Its fixed 78dp
                // height sets a minimum height for the row.
                Image(
                    modifier = Modifier
                        .width(64.dp)
                        .height(78.dp)
                        .align(Alignment.Bottom),
                    painter = painterResource(id = R.drawable.xmas_banner_image),
                )

                // weight(1f) gives the text the width left after the 64dp image and the close
                // button. The top and bottom padding keep the text off the card's edges.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp, top = 10.dp, bottom = 12.dp)
                ) {
                    Text(
                        text = "The Holiday Magic Starts Now",
                        color = Color.White,
                        style = AppTheme.typography.title,
                    )
                    Text(
                        text = "Spin the wheel & win exclusive rewards",
                        modifier = Modifier
                            .padding(top = 4.dp),
                        color = Color.White,
                        style = AppTheme.typography.body,
                    )
                }

                // Aligning to the top keeps the close button in the card's top corner however tall
                // the row grows.
                IconButton(
                    modifier = Modifier.align(Alignment.Top),
                    tint = Color(android.graphics.Color.parseColor("#4B4D4E")),
                    onClick = onCloseClick,
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.e),
                            contentDescription = "Close Promo",
                            tint = MaterialTheme.colors.primary
                        )
                    })
            }
        }
    }
}
