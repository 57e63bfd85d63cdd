/*
 * Validation outcome of an address; NotValidated counts as not valid, but not as invalid.
 */
package com.jalveno.app.sdk.api.exchange.entity

enum class AddressValidationStatus {

    Valid,
    NotValidated,

    AddressInvalid,
    ExtraIdInvalid;

    val isInvalid: Boolean
        get() = this == AddressInvalid || this == ExtraIdInvalid

    val isNotValid: Boolean
        get() = this != Valid
}
