/*
 * A closed set of two singleton error tags, so a when over them can be exhaustive.
 */
package com.jalveno.app.widget.buywalletaddress

sealed interface ErrorTag {
    data object Calculator : ErrorTag
    data object AddressValidation : ErrorTag
}
