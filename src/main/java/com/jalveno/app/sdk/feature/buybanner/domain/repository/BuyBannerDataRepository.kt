package com.jalveno.app.sdk.feature.buybanner.domain.repository

/**
 * Bound to BuyBannerDataRepositoryImpl in the module. It declares no members.
 */
interface BuyBannerDataRepository
