/*
 * Request message for a completed transaction, carrying the common header fields plus the payload;
 * it is serialized under the short name onTransactionCompleted.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("onTransactionCompleted")
data class DrareRaOnTransactionCompletedRequestMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float,
    val payload: OnTransactionCompletedRequestPayload
) : RequestMessageType()
