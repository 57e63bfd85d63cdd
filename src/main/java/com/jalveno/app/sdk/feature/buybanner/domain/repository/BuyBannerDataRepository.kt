package com.jalveno.app.sdk.feature.buybanner.domain.repository

/**
 * Bound to BuyBannerDataRepositoryImpl in the module.
 */
interface BuyBannerDataRepository {
    var isBuyBannerAvailable: Boolean
}
