/*
 * Unchecked, open base exception for fiat offer failures, carrying a message and an optional
 * cause.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.entity

open class FiatOfferException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
