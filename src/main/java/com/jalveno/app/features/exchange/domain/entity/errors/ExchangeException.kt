/*
 * Open base exception, so one catch of this type covers the subtypes above.
 */
package com.jalveno.app.features.exchange.domain.entity.errors

open class ExchangeException(
    message: String?
) : Exception(message)
