package com.jalveno.app.sdk.feature.news.main.data

/**
 * Persisted storage for per-user providers config.
 * Key is "$userId" when languageCode is null, otherwise "$userId-$language".
 */
internal data class ProvidersConfigStore(
    val db: Map<String, Map<String, Boolean>?> = emptyMap(),
)
