/*
 * A serializable rejection payload that carries a message and an optional SdkError code, compared
 * and hashed by both fields.
 */
package drarera.message

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("com.drarera.sdk.DrareRaRejectPayload")
class RejectPayload(
    private val message: String,
    private val code: SdkError? = null
) : DrareRaPayload() {


    /**
     * The message is private, so this accessor is the only way to read it; code has no getter.
     */
    fun getMessage(): String {
        return message
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RejectPayload) {
            return false
        }
        if (message != other.message) {
            return false
        }
        return code == other.code
    }

    override fun hashCode(): Int {
        // A null code adds 0, so the result is 31 times the message hash.
        return message.hashCode() * 31 + (code?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "DrareRaRejectPayload(message=" + message + ", code=" + code + ")"
    }

}
