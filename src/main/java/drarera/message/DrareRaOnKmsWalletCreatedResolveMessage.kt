/*
 * Serializable resolve message with the same five fields as its request counterpart; polymorphic
 * encoding tags it with the SerialName string.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaOnKmsWalletCreatedResolveMessage")
data class DrareRaOnKmsWalletCreatedResolveMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float
) : ResolveMessage()
