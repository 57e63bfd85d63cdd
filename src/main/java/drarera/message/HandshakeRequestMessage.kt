/*
 * Holds the handshake request: the sender's app name, correlation id, SDK flag and version, plus a
 * nested payload listing supported versions.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization records "__handshake" as this class's type name in polymorphic encoding;
 * type defaults to MessageType.request, so callers may omit it.
 */
@Serializable
@SerialName("__handshake")
data class HandshakeRequestMessage(
    override val type: MessageType? = MessageType.request,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float,
    val payload: HandshakeRequestPayload
) : RequestMessageType() {
    /**
     * Replaces the generated toString so the log name carries the DrareRa prefix.
     */
    override fun toString(): String =
        "DrareRaHandshakeRequestMessage(type=$type, appName=$appName, correlationId=$correlationId, " +
            "drareraSdk=$drareraSdk, version=$version, payload=$payload)"
}
