/*
 * Review launch outcome: success, unavailable, or an error whose cause may be null.
 */
package com.jalveno.app.sdk.api.inappreview.data.entity

sealed interface InAppReviewLaunchResult {

    object Success : InAppReviewLaunchResult

    data class Error(val cause: InAppReviewError?) : InAppReviewLaunchResult

    object LaunchUnavailable : InAppReviewLaunchResult
}
