package com.jalveno.app.sdk.feature.explore.main.domain.entity

/**
 * Values a last-shown first banner can take, with None listed first.
 */
enum class LastShownFirstBanner {
    None,
    ReferAFriend,
    Alerts,
    Xmas,
    Safepal
}
