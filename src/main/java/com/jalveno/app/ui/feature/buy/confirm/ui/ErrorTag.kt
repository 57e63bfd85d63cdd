/*
 * Sealed set of exactly two singleton error tags, Calculator and AddressValidation, with no other
 * implementations allowed outside this module.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui

internal sealed interface ErrorTag {
    object Calculator : ErrorTag
    object AddressValidation : ErrorTag
}
