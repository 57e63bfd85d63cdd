/*
 * Sealed serializable base for resolve payloads, placed under the DrareRaPayload hierarchy.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaResolvePayload")
sealed class ResolvePayload : DrareRaPayload()
