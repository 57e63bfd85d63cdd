/*
 * Holds the scale and app protocol version that the handshake agreed on, and is sent back in the
 * resolve.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaHandshakeResolvePayload")
data class DrareRaHandshakeResolvePayload(
    val version: Float,
    val appVersion: Float
) : ResolvePayload()
