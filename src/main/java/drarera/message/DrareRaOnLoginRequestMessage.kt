/*
 * Login request message that carries an OnLoginRequestPayload along with the shared request header
 * fields.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic serialization uses onLogin as this class's type tag.
 */
@Serializable
@SerialName("onLogin")
data class DrareRaOnLoginRequestMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float,
    val payload: OnLoginRequestPayload,
) : RequestMessageType()
