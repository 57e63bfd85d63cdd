/*
 * Sealed, serializable base for resolve responses, itself a ResponseMessage.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaResolveMessageType")
sealed class ResolveMessage : ResponseMessage()
