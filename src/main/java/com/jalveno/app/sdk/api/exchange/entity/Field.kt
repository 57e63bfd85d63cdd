/*
 * Names the two sides, From and To; CalculateError.Min and Max use it as calculationSource.
 */
package com.jalveno.app.sdk.api.exchange.entity

enum class Field {
    From,
    To
}
