/*
 * Holds the JSON fields of a fixed transaction request: six properties are nullable and may be
 * absent from input, while the five non-null ones are required.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFixedTransactionRequestDto(
    val from: String,
    val to: String,
    val amountFrom: String?,
    val amountTo: String?,
    val address: String,
    val extraId: String?,
    val rateId: String,
    val refundAddress: String,
    val refundExtraId: String?,
    val wtpExperiment: Int?,
    val promocode: String?
)
