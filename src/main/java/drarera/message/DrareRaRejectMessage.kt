/*
 * Defines a serializable reject message that carries the shared message fields required by
 * RejectMessage, plus a RejectPayload with the reject details.
 */
package drarera.message

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * kotlinx.serialization uses the name "reject" for this class, for example as the type
 * discriminator when it is encoded polymorphically.
 */
@Serializable
@SerialName("reject")
data class DrareRaRejectMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float,
    val payload: RejectPayload
) : RejectMessage()
