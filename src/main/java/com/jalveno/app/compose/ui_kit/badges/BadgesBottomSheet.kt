/*
 * Shows a sheet that explains each badge: a title, then one row per badge with an icon, the same
 * pill BadgeForType draws, and a longer description under it. The icon and the description are
 * picked by when expressions that list every Badge subtype with no else branch. Each new subtype
 * must therefore be added to both expressions before the code compiles.
 */
package com.jalveno.app.compose.ui_kit.badges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image

@Composable
fun BadgesBottomSheet(
    badges: ImmutableList<Badge>,
) {

    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.badges_sheet_title),
            color = colorResource(R.color.badges_sheet_text),
            style = AppTheme.typography.title,
            modifier = Modifier
                .padding(vertical = 18.dp),
        )

        // With an empty list the sheet shows only the title.
        for (i in 0..< badges.size) {
            val badge = badges[i]
            // The first row sits 8 dp below the title. Each later row adds 16 dp on top to the
            // previous row's 8 dp bottom padding, so rows end up 24 dp apart.
            val paddingTop = if (i == 0) 8.dp else 16.dp
            Row(
                modifier = Modifier
                    .padding(top = paddingTop, bottom = 8.dp),
            ) {
                val image = when(badge) {
                    is Badge.BetterToCurrencyRateBadge -> R.drawable.ic_badge_better_rate
                    is Badge.FastTransactionBadge -> R.drawable.ic_badge_fast_transaction
                    is Badge.FeeDiscountBadge -> R.drawable.ic_badge_fee_discount
                    is Badge.SafepalJoinedGiveaway -> R.drawable.ic_badge_joined_giveaway
                }
                Image(
                    painter = painterResource(image),
                )
                // The 12 dp start padding separates the pill and its description from the icon.
                Column(
                    modifier = Modifier.padding(start = 12.dp)
                ) {
                    BadgeForType(badge)

                    // The two badges that carry their own text swap roles here. The rate badge
                    // shows its own description in the pill and a resource string in this line.
                    // The giveaway badge shows a resource string in the pill and its own
                    // description here.
                    val message = when(badge) {
                        is Badge.BetterToCurrencyRateBadge -> stringResource(R.string.badge_better_rate_description)
                        is Badge.FastTransactionBadge -> stringResource(R.string.badge_fast_transaction_description)
                        is Badge.FeeDiscountBadge -> stringResource(R.string.badge_fee_discount_description)
                        is Badge.SafepalJoinedGiveaway ->  badge.description
                    }

                    Text(
                        text = message,
                        color = colorResource(R.color.badges_sheet_text),
                        style = AppTheme.typography.body,
                        modifier = Modifier
                            .padding(vertical = 8.dp),
                    )

                }

            }

        }

    }

}
