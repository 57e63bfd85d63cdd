/*
 * Open buy failure subtype that callers can catch on its own.
 */
package com.jalveno.app.sdk.feature.buy.operation.domain.entity

open class BrlaLimitsException(message: String?) : BuyOperationException(message)
