/*
 * Request body with no properties; its adapter writes it as {} and skips every incoming key.
 */
package com.jalveno.app.sdk.feature.accountinfo.data.network.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class AccountInfoRequest
