/*
 * Carries optional paging and filter values for a transactions request. Every field defaults to
 * null, so any subset may be set.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTransactionsRequestDto(
        val limit: Int? = null,
        val offset: Int? = null,
        val currency: String? = null,
        val address: String? = null,
        val extraId: String? = null,
        val transId: String? = null,
        val dateFrom: String? = null,
        val dateTo: String? = null
)
