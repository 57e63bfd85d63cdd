/*
 * Declares the serializable request message for initiating a deposit, pairing the shared header
 * fields with a deposit payload.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic serialization writes and matches "onInitiateDeposit" as this message's
 * discriminator.
 */
@Serializable
@SerialName("onInitiateDeposit")
data class DrareRaOnInitiateDepositRequestMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float,
    val payload: OnInitiateDepositRequestPayload,
): RequestMessageType()
