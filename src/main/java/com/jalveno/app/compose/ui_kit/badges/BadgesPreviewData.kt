/*
 * Supplies sample data for previews: one badge of each subtype, with the giveaway first and the
 * fee discount last. As a result the Badges button renders next to the fee discount pill.
 */
package com.jalveno.app.compose.ui_kit.badges

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

object BadgesPreviewData {
    fun previewBadges(): ImmutableList<Badge> {
        return (
            listOf(
                Badge.SafepalJoinedGiveaway(
                    "You’re entered today’s draw!\nEvery additional $50+ swap gives you +2 chances to win in today's raffle"
                ),
                Badge.BetterToCurrencyRateBadge("Extra gain: +23.09 USDT"),
                Badge.FastTransactionBadge,
                Badge.FeeDiscountBadge,
            )
        ).toImmutableList()
    }
}
