/*
 * Sealed root of all message classes; each subclass supplies a nullable type, app name,
 * correlation id, SDK flag and version.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaMessage")
sealed class DrareRaMessage {
    abstract val type: MessageType?
    abstract val appName: String
    abstract val correlationId: String
    abstract val drareraSdk: Boolean
    abstract val version: Float
}
