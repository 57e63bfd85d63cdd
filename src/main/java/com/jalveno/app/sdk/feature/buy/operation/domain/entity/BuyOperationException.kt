/*
 * Unchecked base for buy failures, open so specific errors extend it.
 */
package com.jalveno.app.sdk.feature.buy.operation.domain.entity

open class BuyOperationException(message: String?) : RuntimeException(message)
