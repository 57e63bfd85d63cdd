/*
 * ExchangeException subtype with only an optional message, so callers recognise it by type.
 */
package com.jalveno.app.features.exchange.domain.entity.errors

class CalculationUnsupportedPair(
    message: String? = null
) : ExchangeException(
    message = message
)
