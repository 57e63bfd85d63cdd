/*
 * Outcome of a status-change check: either Success with a Boolean or Error wrapping a
 * ProcessingError.
 */
package com.jalveno.app.sdk.api.processing.data.entity

sealed interface StatusChangeCheckResult {
    data class Success(val hasStatusBeenChanged: Boolean) : StatusChangeCheckResult
    data class Error(val cause: ProcessingError) : StatusChangeCheckResult
}
