/*
 * Pairs a banner's type with its position in a single state value.
 */
package com.jalveno.app.ui.feature.explore.main.ui

data class BannerViewState(
    val type: BannerType,
    val position: BannerPosition
)
