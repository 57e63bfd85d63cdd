/*
 * Describes the reply that resolves a created-transaction request: only the shared envelope
 * fields, serialized under a fully qualified discriminator name.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaOnTransactionCreatedResolveMessage")
data class DrareRaOnTransactionCreatedResolveMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float
) : ResolveMessage()
