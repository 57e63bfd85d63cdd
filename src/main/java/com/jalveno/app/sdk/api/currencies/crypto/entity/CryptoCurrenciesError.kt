/*
 * Describes a crypto currency failure: display text plus recoverable and unknown-cause flags.
 */
package com.jalveno.app.sdk.api.currencies.crypto.entity

import com.jalveno.app.base.resources.TextResource

data class CryptoCurrenciesError(
    val message: TextResource,
    val isRecoverable: Boolean,
    val isUnknown: Boolean,
)
