/*
 * Provider load outcome as a closed set: the loaded list, or an error with message, cause and two
 * flags.
 */
package com.jalveno.app.sdk.api.explore.news.providers.entity

import com.jalveno.app.base.resources.TextResource

sealed interface LoadProvidersResult {
    data class Success(val providers: List<Provider>) : LoadProvidersResult
    data class Error(
        val message: TextResource,
        val cause: Exception,
        val isRecoverable: Boolean,
        val isUnknown: Boolean
    ) : LoadProvidersResult
}
