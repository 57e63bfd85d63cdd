/*
 * Draws a loading placeholder with the same frame as AlertsItem: 96dp minimum height, 8dp rounded
 * clip, the same background and border colours, and 16dp padding. It has a 32dp circle in place of
 * the coin icon and three bars of decreasing width for the header, condition and badge lines. A
 * shimmer modifier comes from the AnimationsLocal composition local and is applied to every
 * placeholder. There is no click handler and no switch.
 */
package com.jalveno.app.compose.feature.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.sizedSpacer
import theme.AnimationsLocal

@Composable
internal fun AlertsItemSkeleton(modifier: Modifier = Modifier) {
    val roundedShape = RoundedCornerShape(8.dp)

    // The shimmer is read once and used as the base of each bar's modifier chain. Modifiers are
    // immutable, so chaining size and clip onto it for one bar does not change the others.
    val shimmer = AnimationsLocal.current.skeletonModifier()

    // Unlike AlertsItem, the padding sits on this same row after the minimum height, so the 96dp
    // again includes the 16dp padding on each side.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 96.dp)
            .clip(roundedShape)
            .background(color = colorResource(R.color.b))
            .border(1.dp, colorResource(R.color.d), roundedShape)
            .padding(16.dp)
    ) {
        // Placeholder for the coin icon
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(32.dp)
                .then(shimmer),
        )

        sizedSpacer(width = 12.dp)

        // weight(1f) lets the bar column fill the width left after the 32dp circle and the 12dp
        // spacer.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Bar widths of 133, 93 and 63dp give the three rows different lengths. Heights 20 + 6
            // + 14 + 10 + 14 add up to 64dp, which matches the content height left inside the 96dp
            // minimum.
            Box(
                modifier = shimmer
                    .size(width = 133.dp, height = 20.dp)
                    .clip(RoundedCornerShape(6.dp)),
            )

            sizedSpacer(height = 6.dp)

            Box(
                modifier = shimmer
                    .size(width = 93.dp, height = 14.dp)
                    .clip(RoundedCornerShape(6.dp)),
            )

            sizedSpacer(height = 10.dp)

            Box(
                modifier = shimmer
                    .size(width = 63.dp, height = 14.dp)
                    .clip(RoundedCornerShape(6.dp)),
            )
        }
    }
}
