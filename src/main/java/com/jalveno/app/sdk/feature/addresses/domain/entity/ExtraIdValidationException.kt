/*
 * Unchecked exception for an extraId that fails validation; built without message or cause.
 */
package com.jalveno.app.sdk.feature.addresses.domain.entity

class ExtraIdValidationException : RuntimeException()
