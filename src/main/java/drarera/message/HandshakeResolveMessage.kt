/*
 * A serializable handshake resolve message, registered with kotlinx.serialization under the given
 * serial name, that compares, hashes and prints itself by value across all six constructor fields.
 * equals and hashCode read the same fields in the same order, so equal messages always produce
 * equal hashes, and toString lists them in that order too.
 */
package drarera.message

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("com.drarera.sdk.DrareRaHandshakeResolveMessage")
internal class HandshakeResolveMessage(
    override val type: MessageType?,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float,
    private val payload: DrareRaHandshakeResolvePayload
) : ResolveMessage() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HandshakeResolveMessage) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (appName != other.appName) {
            return false
        }
        if (correlationId != other.correlationId) {
            return false
        }
        if (drareraSdk != other.drareraSdk) {
            return false
        }
        // compareTo is used instead of == so that NaN equals NaN and -0.0 differs from 0.0, which
        // matches how Float.hashCode treats those values.
        if (version.compareTo(other.version) != 0) {
            return false
        }
        return payload == other.payload
    }

    override fun hashCode(): Int {
        // A null type contributes 0, and each later field multiplies the running total by 31
        // before adding its own hash.
        var result = type?.hashCode() ?: 0
        result = result * 31 + appName.hashCode()
        result = result * 31 + correlationId.hashCode()
        // The flag contributes 1 when true and 0 when false.
        result = result * 31 + (if (drareraSdk) 1 else 0)
        result = result * 31 + version.hashCode()
        result = result * 31 + payload.hashCode()
        return result
    }

    override fun toString(): String {
        return "DrareRaHandshakeResolveMessage(type=" + type + ", appName=" + appName + ", correlationId=" + correlationId +
            ", drareraSdk=" + drareraSdk + ", version=" + version + ", payload=" + payload + ")"
    }

}
