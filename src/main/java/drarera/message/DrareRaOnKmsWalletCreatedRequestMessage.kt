/*
 * Serializable request message carrying the five common fields that RequestMessageType declares.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("onKmsWalletCreated")
data class DrareRaOnKmsWalletCreatedRequestMessage (
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float
    ) : RequestMessageType()
