/*
 * Lists the ways a calculation can fail.
 */
package com.jalveno.app.features.exchange.domain.entity

import androidx.annotation.StringRes
import com.jalveno.app.base.resources.TextResource

sealed interface CalculateError {
    /**
     * Min and Max carry the limit as a string and the field the calculation started from.
     */
    data class Min(val fixValue: String, val calculationSource: Field): CalculateError

    data class Max(val fixValue: String, val calculationSource: Field): CalculateError

    data class UnsupportedPair(@StringRes val message: Int): CalculateError

    data class Other(val message: TextResource, val cause: Exception, val isRecoverable: Boolean, val isUnknown: Boolean): CalculateError
}
