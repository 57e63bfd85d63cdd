/*
 * Request message for setup completion that carries only the shared header fields and has no
 * payload.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding selects this class when the type tag equals onSwapsCustomerSetupComplete.
 */
@Serializable
@SerialName("onSwapsCustomerSetupComplete")
data class DrareRaOnSwapsCustomerSetupCompleteRequestMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float,
) : RequestMessageType()
