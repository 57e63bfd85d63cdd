/*
 * NotValidated is not valid, yet not invalid: isInvalid covers only the two failure values.
 */
package com.jalveno.app.features.exchange.domain.entity

enum class AddressValidationStatus {
    Valid, NotValidated, AddressInvalid, ExtraIdInvalid;

    val isInvalid: Boolean get() = this == AddressInvalid || this == ExtraIdInvalid
    val isNotValid: Boolean get() = this != Valid
}
