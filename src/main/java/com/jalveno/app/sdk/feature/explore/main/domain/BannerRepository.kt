/*
 * Declares storage for banner state: flags for the first banner being dismissed, promo-hidden or
 * pinned, and the last shown second banner with its dismissed and shown checks.
 */
package com.jalveno.app.sdk.feature.explore.main.domain

import com.jalveno.app.sdk.feature.explore.main.domain.entity.LastShownSecondBanner

interface BannerRepository {
    fun isBannerDismissed(): Boolean
    fun setBannerDismissed(dismissed: Boolean)
    fun setPromoBannerHidden(dismissed: Boolean)
    fun setBannerPinned(dismissed: Boolean)

    fun getLastShownSecondBanner(): LastShownSecondBanner
    fun setLastShownSecondBanner(banner: LastShownSecondBanner)
    fun isSecondBannerDismissed(): Boolean

    fun isSecondBannerShown(): Boolean

}
