/*
 * Holds one flag, isEnabledByDefault, as the whole provider policy.
 */
package com.jalveno.app.sdk.api.explore.news.main.entity

data class NewProviderPolicy(
    val isEnabledByDefault: Boolean
)
