package com.jalveno.app.sdk.feature.history.download.data.network.entity

import f30.i_2

/**
 * Has no fields, so every instance is equivalent and carries no properties.
 */
@i_2(generateAdapter = true)
class HistoryDownloadRequest
