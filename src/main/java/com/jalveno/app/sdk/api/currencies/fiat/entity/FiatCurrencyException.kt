/*
 * Open unchecked exception for fiat currency failures; its message defaults to null.
 */
package com.jalveno.app.sdk.api.currencies.fiat.entity

open class FiatCurrencyException(
	message: String? = null,
) : RuntimeException(message)
