/*
 * Holds the Throwable behind an in-app review error as a value.
 */
package com.jalveno.app.sdk.api.inappreview.data.entity

data class InAppReviewError(
    val cause: Throwable,
)
