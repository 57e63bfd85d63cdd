package com.jalveno.app.compose.ui_kit.badges

import c90.a_2
import c90.b_2

object BadgesPreviewData {
    /**
     * Holds one badge of each type, so a preview exercises every branch of BadgeForType.
     */
    fun previewBadges(): b_2 {
        return a_2.d(
            listOf(
                Badge.SafepalJoinedGiveaway(
                    "You’re entered today’s draw!\nEvery additional $50+ swap gives you +2 chances to win in today's raffle"
                ),
                Badge.BetterToCurrencyRateBadge("Extra gain: +23.09 USDT"),
                Badge.FastTransactionBadge,
                Badge.FeeDiscountBadge,
            )
        )
    }
}
