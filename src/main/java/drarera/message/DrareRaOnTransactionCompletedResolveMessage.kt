/*
 * Resolve reply for transaction completion, with only the header fields; its fully qualified
 * SerialName keeps it distinct from the request's short name.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaOnTransactionCompletedResolveMessage")
data class DrareRaOnTransactionCompletedResolveMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float,
) : ResolveMessage()
