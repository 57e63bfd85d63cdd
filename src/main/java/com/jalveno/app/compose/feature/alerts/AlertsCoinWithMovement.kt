/*
 * Draws a coin icon with a movement badge over its bottom-end corner. The box is wider than the
 * icon by offset. The circular coin image sits at the top-start and uses a placeholder drawable if
 * loading fails. The badge for movements goes at the bottom-end with a 1.dp circular border.
 */
package com.jalveno.app.compose.feature.alerts

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.images.GlideImage

@Composable
fun AlertsCoinWithMovement(
    coinIconUrl: String,
    movements: AlertsCoinMovements,
    imageSize: Dp,
    boxSize: Dp,
    offset: Dp,
    modifier: Modifier = Modifier,
) {
    // Example: imageSize 40.dp, offset 8.dp and boxSize 16.dp give a 48.dp box. The badge then
    // spans 32 to 48.dp and covers the last 8.dp of the icon.
    Box(
        modifier = modifier.size(imageSize + offset),
    ) {
        GlideImage(
            url = coinIconUrl,
            modifier = Modifier
                .size(imageSize)
                .clip(CircleShape),
            errorResId = R.drawable.ic_coin_placeholder,
        )
        // The badge is drawn after the coin image, so it paints over it. The when is an
        // expression, so a new AlertsCoinMovements value will not compile until it has an icon.
        Image(
            painterResource(
                id = when (movements) {
                    AlertsCoinMovements.UP -> R.drawable.ic_movement_up
                    AlertsCoinMovements.DOWN -> R.drawable.ic_movement_down
                    AlertsCoinMovements.BOTH -> R.drawable.ic_movement_both
                }
            ),
            Modifier
                .align(Alignment.BottomEnd)
                .size(boxSize)
                .border(1.dp, colorResource(R.color.coin_movement_border), CircleShape),
        )
    }
}
