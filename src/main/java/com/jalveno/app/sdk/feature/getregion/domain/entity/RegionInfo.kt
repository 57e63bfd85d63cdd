package com.jalveno.app.sdk.feature.getregion.domain.entity

/**
 * The region the backend finds for this device, as GetRegionResponse reads it.
 */
data class RegionInfo(
    val countryName: String,
    val countryCode: String,
    val isExchangeEnabled: Boolean,
    val isBuyEnabled: Boolean,
    val isSellEnabled: Boolean,
)
