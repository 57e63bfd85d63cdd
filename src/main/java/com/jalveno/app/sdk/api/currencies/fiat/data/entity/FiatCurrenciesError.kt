/*
 * Fiat currency failure: display text with recoverable and unknown-cause flags.
 */
package com.jalveno.app.sdk.api.currencies.fiat.data.entity

import com.jalveno.app.base.resources.TextResource

data class FiatCurrenciesError(
	val message: TextResource,
	val isRecoverable: Boolean,
	val isUnknown: Boolean,
)
