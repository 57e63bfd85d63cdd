package com.jalveno.app.compose.ui_kit.badges

/**
 * A pill shown on a transaction (Badges) and explained in BadgesBottomSheet.
 */
sealed interface Badge {
    data class SafepalJoinedGiveaway(val description: String) : Badge
    data class BetterToCurrencyRateBadge(val description: String) : Badge
    data object FastTransactionBadge : Badge
    data object FeeDiscountBadge : Badge
}
