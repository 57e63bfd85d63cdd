/*
 * Review initialization outcome: available, or an error with nullable cause.
 */
package com.jalveno.app.sdk.api.inappreview.data.entity

sealed interface InAppReviewInitResult {

    object ReviewAvailable : InAppReviewInitResult

    data class Error(val cause: InAppReviewError?) : InAppReviewInitResult
}
