/*
 * Sealed payload subtype, serialized polymorphically under its qualified serial name.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaRequestPayload")
sealed class RequestPayload : DrareRaPayload()
