/*
 * Holds whether an address passed validation, plus an optional message.
 */
package com.jalveno.app.sdk.feature.addresses.data.entity

data class ValidateAddressResult(val isValid: Boolean, val message: String?)
