/*
 * Lists message kinds; kotlinx serializes each constant by its name, e.g. "resolve".
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaMessageType")
enum class MessageType(private val value: String) {
    request("request"),
    resolve("resolve"),
    reject("reject")
}
