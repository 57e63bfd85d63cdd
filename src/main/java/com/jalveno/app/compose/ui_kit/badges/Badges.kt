/*
 * Renders a list of badges as wrapping pill-shaped labels, with a round icon button attached to
 * the last one. Badges lays the list out in a FlowRow and hands each item to BadgeForType, which
 * picks the text, colours and background from the badge's subtype. Every pill uses the same
 * half-height corner radius and 12 by 10 dp padding, so pills of different types line up in the
 * same rows.
 */
package com.jalveno.app.compose.ui_kit.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import com.jalveno.app.compose.R
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButton
import theme.AppTheme

/**
 * With an empty list nothing is drawn, not even the button, because the button is only emitted
 * inside the loop. With a single badge, that badge is also the last one and gets the button.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun Badges(
    modifier: Modifier = Modifier,
    badges: ImmutableList<Badge>,
    onClick: () -> Unit
) {
    FlowRow(
        modifier = modifier ,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for (i in 0 ..< badges.size) {
            val badge = badges[i]
            val isLast = i == badges.lastIndex
            // The last badge is followed by the button
            if (isLast) {
                // Putting the last badge and the button in one Row makes FlowRow treat them as a
                // single item. The button then wraps together with its badge instead of landing
                // alone on a new line.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    BadgeForType(badge)

                    // RoundedCornerShape(50) is a percentage, so the clip makes the button round
                    // at any size. onClick is passed through unchanged.
                    SimpleButton(
                        content = ComposableSingletonsBadges.iconLambda,
                        modifier = Modifier
                            .clip(RoundedCornerShape(50)),
                        onClick = onClick,
                    )
                }
            } else {
                BadgeForType(badge)
            }
        }
    }
}

/**
 * Draws one badge as a text pill. The when has one branch per Badge subtype, so a new subtype
 * needs a branch here and in BadgesBottomSheet.
 */
@Composable
fun BadgeForType(
    badge: Badge,
) {
    // 50 percent corners give fully rounded ends whatever the text height is.
    val shape = RoundedCornerShape(50)
    when(badge){
        is Badge.SafepalJoinedGiveaway -> {
        // Only the giveaway badge uses a left-to-right gradient; the other types take a flat
        // background colour from resources.
        val brush = Brush.horizontalGradient(
            colors = listOf(
                Color(0xFFB3FE7D),
                Color(0xFFEBFEDD)
            )
        )

        Text(
                text = stringResource(R.string.badge_joined_giveaway),
                color = Color(0xFF306E03),
                style = AppTheme.typography.label,
                modifier = Modifier
                    .background(
                        brush = brush,
                        shape = shape,
                    )
                    .padding(
                        horizontal = 12.dp,
                        vertical = 10.dp,
                    )
            )
        }
        is Badge.BetterToCurrencyRateBadge -> {
        // Unlike the other types, this pill shows text carried by the badge itself rather than a
        // string resource.
        Text(
                text = badge.description,
                color = colorResource(R.color.badge_better_rate_text),
                style = AppTheme.typography.label,
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.badge_better_rate_background),
                        shape = shape,
                    )
                    .padding(
                        horizontal = 12.dp,
                        vertical = 10.dp,
                    )
            )
        }
        is Badge.FastTransactionBadge -> {
            Text(
                    text = stringResource(R.string.badge_fast_transaction),
                    color = colorResource(R.color.badge_fast_transaction_text),
                    style = AppTheme.typography.label,
                    modifier = Modifier
                        .background(
                            color = colorResource(R.color.badge_fast_transaction_background),
                            shape = shape,
                        )
                        .padding(
                            horizontal = 12.dp,
                            vertical = 10.dp,
                        )
                )
        }
        is Badge.FeeDiscountBadge -> {
            Text(
                    text = stringResource(R.string.badge_fee_discount),
                    color = colorResource(R.color.badge_fee_discount_text),
                    style = AppTheme.typography.label,
                    modifier = Modifier
                        .background(
                            color = colorResource(R.color.badge_fee_discount_background),
                            shape = shape,
                        )
                        .padding(
                            horizontal = 12.dp,
                            vertical = 10.dp,
                        )
                )
        }
    }
}
