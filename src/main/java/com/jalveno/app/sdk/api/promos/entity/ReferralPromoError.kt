/*
 * Referral promo failure, carried by NoneAndError and RefreshError, with a displayable message.
 */
package com.jalveno.app.sdk.api.promos.entity

import com.jalveno.app.base.resources.TextResource

internal data class ReferralPromoError(
    val message: TextResource,
    val isRecoverable: Boolean,
    val isUnknown: Boolean,
)
