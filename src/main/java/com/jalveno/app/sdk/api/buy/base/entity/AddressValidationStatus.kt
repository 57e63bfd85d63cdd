/*
 * Lists the stages and outcomes of checking a destination address.
 */
package com.jalveno.app.sdk.api.buy.base.entity

enum class AddressValidationStatus {
    NotValidated,
    Loading,
    Valid,
    AddressInvalid,
    ExtraIdInvalid,
}
