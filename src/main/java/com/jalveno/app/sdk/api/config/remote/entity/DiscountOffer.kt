/*
 * Internal immutable holder for a discount offer: duration, condition texts and a number.
 */
package com.jalveno.app.sdk.api.config.remote.entity

internal data class DiscountOffer(
    val durationHs: Long,
    val specialConditions: List<String>,
    val wtpNumber: Int
)
