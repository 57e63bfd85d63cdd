/*
 * Carries a newly created transaction's id, base currency code and amount, and status as a request
 * payload.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.OnTransactionCreatedRequestPayload")
data class TransactionCreatedPayload(
    val id: String,
    val baseCurrencyCode: String,
    val baseCurrencyAmount: Float,
    val status: String
) : RequestPayload() {
    /**
     * Prints the name that ends the serial name, not the Kotlin class name.
     */
    override fun toString(): String =
        "OnTransactionCreatedRequestPayload(id=$id, baseCurrencyCode=$baseCurrencyCode, " +
            "baseCurrencyAmount=$baseCurrencyAmount, status=$status)"
}
