/*
 * Models explore content either as a placeholder with an image and message, or as a loaded item
 * list with scroll, refresh and banner settings.
 */
package com.jalveno.app.ui.feature.explore.main.ui

import kotlinx.collections.immutable.ImmutableList

import com.jalveno.app.base.resources.TextResource

internal sealed interface ContentViewState {

    /**
     * One case covers both the empty and the error display.
     */
    data class EmptyAndError(
        val imageId: Int,
        val message: TextResource
    ) : ContentViewState

    data class Data(
        val data: ImmutableList<ItemViewState>,
        val shouldScrollToTop: Boolean,
        val isRefreshing: Boolean,
        val firstBannerType: FirstBannerType,
        val secondBannerState: SecondBannerViewState
    ) : ContentViewState
}
