/*
 * Buy failure subtype, open for further subclasses and catchable separately.
 */
package com.jalveno.app.sdk.feature.buy.operation.domain.entity

open class CpfInvalidException(message: String?) : BuyOperationException(message)
