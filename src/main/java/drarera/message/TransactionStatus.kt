/*
 * Lists transaction states as a serializable enum, each constant holding a private lower camel
 * case status string.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.TransactionStatus")
enum class TransactionStatus(private val status: String) {
    COMPLETED("completed"),
    FAILED("failed"),
    PENDING("pending"),
    WAITING_AUTHORIZATION("waitingAuthorization"),
    WAITING_PAYMENT("waitingPayment")
}
