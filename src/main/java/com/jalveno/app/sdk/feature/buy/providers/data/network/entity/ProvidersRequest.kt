/*
 * An empty request body type with no fields; its adapter writes it as {}.
 */
package com.jalveno.app.sdk.feature.buy.providers.data.network.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProvidersRequest
