/*
 * An empty request body with no fields, written as {}.
 */
package com.jalveno.app.sdk.feature.buy.discounts.data.network.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class DiscountsRequest
