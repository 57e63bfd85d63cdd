/*
 * Declares lookup of one HistoryFeature by key and params, or of all.
 */
package com.jalveno.app.sdk.api.history.storage

import com.jalveno.app.sdk.api.history.HistoryFeature

interface HistoryFeatures {

    fun getFeature(key: String, params: HistoryParams): HistoryFeature

    fun getAll(): List<HistoryFeature>
}
