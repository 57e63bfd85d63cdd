/*
 * Address text with an optional extra id and its name, plus a validation status that defaults to
 * NotValidated.
 */
package com.jalveno.app.features.exchange.domain.entity

data class Address (
    val address: String = "",
    val extraId: String? = null,
    val extraIdName: String? = null,
    val validation: AddressValidationStatus = AddressValidationStatus.NotValidated
)
