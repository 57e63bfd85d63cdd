/*
 * Groups the second banner's type with its position in one value.
 */
package com.jalveno.app.ui.feature.explore.main.ui

internal data class SecondBannerViewState(
    val type: SecondBannerType,
    val position: SecondBannerPosition
)
