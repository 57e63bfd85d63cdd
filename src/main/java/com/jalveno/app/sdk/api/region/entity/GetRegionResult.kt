package com.jalveno.app.sdk.api.region.entity

/**
 * The region found for this device: its country and what the app offers there (exchange, buy,
 * sell through DrareRa).
 */
sealed interface GetRegionResult {
    data class Success(
        val name: String,
        val code: String,
        val isSupported: Boolean,
        val buyAvailable: Boolean,
        val drareRaAvailable: Boolean,
    ) : GetRegionResult

    data class Error(val error: GetRegionError) : GetRegionResult
}
