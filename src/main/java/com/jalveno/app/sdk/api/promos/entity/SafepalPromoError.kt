/*
 * Safepal promo failure, held by NoneAndError and the joining Error state.
 */
package com.jalveno.app.sdk.api.promos.entity

import com.jalveno.app.base.resources.TextResource

internal data class SafepalPromoError(
    val message: TextResource,
    val isRecoverable: Boolean,
    val isUnknown: Boolean,
)
