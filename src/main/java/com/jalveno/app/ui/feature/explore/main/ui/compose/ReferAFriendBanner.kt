/*
 * Shows a promotional card that can be dismissed. It fades in and grows from its top edge when
 * visible becomes true, and fades out while shrinking toward the top when visible turns false.
 * Tapping anywhere on the card calls onActionClick, and a separate close icon calls onCloseClick.
 * The composable keeps no state of its own, so after a close the caller must set visible to false
 * for the card to go away.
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.ui_kit.buttons.api.IconButton
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButton
import com.jalveno.app.ui.feature.explore.main.R
import theme.AppTheme

@Composable
fun ReferAFriendBanner(
    visible: Boolean,
    modifier: Modifier = Modifier,
    onActionClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // The enter and exit transitions are each joined with plus, so the fade runs at the same time
    // as the size change. Anchoring both to Alignment.Top keeps the card's top edge fixed while
    // its height animates.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
    ) {
        // The caller's modifier goes on the inner button, not on the animated container, and its
        // elements come before the clip and background. Any padding the caller passes therefore
        // sits outside the rounded card. Clipping before painting the background is what gives the
        // painted area its 8dp rounded corners.
        SimpleButton(
            modifier = modifier
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(id = R.color.i))
                .fillMaxWidth(),
            clickColor = colorResource(id = R.color.h),
            onClick = onActionClick,
        ) {
            // The row aligns children to the top and pads only the bottom, so each child sets its
            // own top offset: 8dp for the image, 14dp for the text column and 4dp for the close
            // button.
            Row(
                modifier = Modifier.padding(bottom = 12.dp),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.d),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .size(size = 70.dp)
                )
                // weight(1f) gives the text column the width left over after the 70dp image and
                // the close button. Long text then wraps instead of pushing the close button out
                // of the row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp, top = 14.dp)
                ) {
                    Text(
                        text = stringResource(R.string.e),
                        color = Color.White,
                        style = AppTheme.typography.title
                    )
                    Text(
                        text = stringResource(R.string.d),
                        modifier = Modifier
                            .padding(top = 6.dp),
                        color = Color.White,
                        style = AppTheme.typography.body
                    )
                }
                // The close action goes only to onCloseClick. The icon's contentDescription is the
                // label that accessibility services announce for this button.
                IconButton(
                    modifier = Modifier.padding(
                        top = 4.dp
                    ),
                    tint = colorResource(R.color.g),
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
