/*
 * ExchangeException subtype carrying a maxFrom string alongside an optional message.
 */
package com.jalveno.app.features.exchange.domain.entity.errors

class CalculationMaxException(
    val maxFrom: String,
    message: String? = null
) : ExchangeException(message)
