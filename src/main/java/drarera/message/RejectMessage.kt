/*
 * Sealed serializable base grouping the reject responses as one closed set.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaRejectMessageType")
sealed class RejectMessage : ResponseMessage()
