/*
 * Resolve reply for the swaps customer setup completion step, carrying only the common header
 * fields; its SerialName is the polymorphic type discriminator.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaOnSwapsCustomerSetupCompleteResolveMessage")
data class DrareRaOnSwapsCustomerSetupCompleteResolveMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float,
) : ResolveMessage()
