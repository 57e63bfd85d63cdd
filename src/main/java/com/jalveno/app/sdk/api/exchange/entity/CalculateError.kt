/*
 * Models the ways an exchange calculation can fail, with one data class or object per case;
 * because the interface is not sealed, a when over it needs an else branch.
 */
package com.jalveno.app.sdk.api.exchange.entity

import com.jalveno.app.base.resources.TextResource

interface CalculateError {
    data class UnsupportedPair(val message: Int) : CalculateError

    /**
     * Min and Max carry the limit as a String plus the Field it applies to.
     */
    data class Min(val fixValue: String, val calculationSource: Field) : CalculateError

    data class Max(val fixValue: String, val calculationSource: Field) : CalculateError

    data class Other(
        val message: TextResource,
        val isRecoverable: Boolean,
        val isUnknown: Boolean
    ) : CalculateError

    data object UnsupportedCountryOrRegion : CalculateError
}
