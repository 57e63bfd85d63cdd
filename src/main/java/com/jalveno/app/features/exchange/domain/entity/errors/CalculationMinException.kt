/*
 * ExchangeException subtype carrying a minFrom string alongside an optional message.
 */
package com.jalveno.app.features.exchange.domain.entity.errors

class CalculationMinException(
    val minFrom: String,
    message: String? = null
) : ExchangeException(message)
