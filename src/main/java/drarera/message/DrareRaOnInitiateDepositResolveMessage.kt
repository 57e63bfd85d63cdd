/*
 * Serializable resolve message that carries an OnInitiateDepositResponsePayload along with the
 * header fields it overrides from ResolveMessage.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaOnInitiateDepositResolveMessage")
data class DrareRaOnInitiateDepositResolveMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float,
    val payload: OnInitiateDepositResponsePayload,
) : ResolveMessage()
