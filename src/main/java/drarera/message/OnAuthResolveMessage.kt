/*
 * Declares a serializable auth-resolve response carrying a type, app name, correlation id, SDK
 * flag and version, all overriding inherited properties.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaOnAuthResolveMessage")
data class OnAuthResolveMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float
) : ResolveMessage() {
    /**
     * Prints the DrareRaOnAuthResolveMessage label instead of the Kotlin class name.
     */
    override fun toString(): String =
        "DrareRaOnAuthResolveMessage(type=" + type + ", appName=" + appName + ", correlationId=" + correlationId +
            ", drareraSdk=" + drareraSdk + ", version=" + version + ")"
}
