/*
 * Draws a decorative drawable centred in a full-width box with horizontal padding, sized from a
 * design frame. The width is the available width capped at twice the frame width, and the height
 * follows the frame's aspect ratio. Two wrappers pick the drawable, frame and padding from
 * NotificationsPermissionPromptCatImageDesignSize.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.jalveno.app.base.resources.R

@Composable
internal fun NotificationsPermissionPromptCatImage(
    @DrawableRes imageRes: Int,
    frameWidth: Dp,
    frameHeight: Dp,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        contentAlignment = Alignment.Center,
    ) {
        // For example, the notifs cat has a 328.dp frame, so the cap is 656.dp; a 360.dp-wide box
        // minus 2 × 24.dp padding leaves 312.dp, and 312.dp is used.
        val imageWidth = maxWidth.coerceAtMost(frameWidth * 2)
        // 328.dp / 286.dp ≈ 1.147, so a 312.dp width gives a height of about 272.dp; the thinking
        // cat's 272 × 272 frame gives 1, a square.
        val ratio = frameWidth / frameHeight
        // A null contentDescription keeps the image out of accessibility descriptions, and
        // FillHeight scales the drawable to the box height, so it can be cropped or leave gaps at
        // the sides when its own ratio differs.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier
                .width(imageWidth)
                .aspectRatio(ratio),
            contentScale = ContentScale.FillHeight,
        )
    }
}

@Composable
internal fun NotificationsPermissionPromptNotifsCatImage(
    modifier: Modifier = Modifier,
) {
    NotificationsPermissionPromptCatImage(
        imageRes = R.drawable.notifs_cat,
        frameWidth = NotificationsPermissionPromptCatImageDesignSize.size328Dp,
        frameHeight = NotificationsPermissionPromptCatImageDesignSize.size286Dp,
        horizontalPadding = NotificationsPermissionPromptCatImageDesignSize.size24Dp,
        modifier = modifier
    )
}

@Composable
internal fun NotificationsPermissionPromptThinkingCatImage(
    modifier: Modifier = Modifier
) {
    // This image uses a square frame and wider 40.dp padding, unlike the notifs cat.
    NotificationsPermissionPromptCatImage(
        imageRes = R.drawable.thinking_cat,
        frameWidth = NotificationsPermissionPromptCatImageDesignSize.frameWidth,
        frameHeight = NotificationsPermissionPromptCatImageDesignSize.frameHeight,
        horizontalPadding = NotificationsPermissionPromptCatImageDesignSize.size40Dp,
        modifier = modifier
    )
}
