/*
 * Holds the JSON fields of a float transaction request; only extraId and promocode may be null.
 */
package com.jalveno.app.features.api.base.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFloatTransactionRequestDto(
    val from: String,
    val to: String,
    val address: String,
    val amount: String,
    val extraId: String?,
    val wtpExperiment: Int,
    val promocode: String?
)
