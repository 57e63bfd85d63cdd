/*
 * Describes an onTransactionCreated request, serialized under that discriminator name, carrying
 * the shared envelope fields plus a TransactionCreatedPayload body.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("onTransactionCreated")
data class DrareRaOnTransactionCreatedRequestMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float,
    val payload: TransactionCreatedPayload
) : RequestMessageType()
