/*
 * Resolve reply to a login, which holds only the shared header fields and no payload.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type tag is this full dotted name, so encoded messages must match it exactly.
 */
@Serializable
@SerialName("com.drarera.sdk.DrareRaOnLoginResolveMessage")
data class DrareRaOnLoginResolveMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float
) : ResolveMessage()
