/*
 * Holds the fields of a create-fix-transaction request; Moshi codegen builds its JSON adapter, and
 * only the four nullable fields may be null.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFixTransactionRequestDto(
    val from: String,
    val to: String,
    val amountFrom: Double?,
    val amountTo: Double?,
    val address: String,
    val extraId: String?,
    val rateId: String,
    val refundAddress: String,
    val refundExtraId: String?,
    val wtpExperiment: Int,
)
