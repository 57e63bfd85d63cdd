/*
 * Sealed message subtype with no members of its own.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaRequestMessageType")
sealed class RequestMessageType: DrareRaMessage()
