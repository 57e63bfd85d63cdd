/*
 * Request body with no fields, written to JSON as an empty object.
 */
package com.jalveno.app.sdk.feature.currencies.data.data.network.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FiatCurrenciesRequest
