/*
 * Request body with no fields, which Moshi writes as an empty JSON object.
 */
package com.jalveno.app.sdk.feature.history.download.data.network.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HistoryDownloadRequest
