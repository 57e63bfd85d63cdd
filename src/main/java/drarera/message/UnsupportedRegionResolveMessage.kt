/*
 * The resolve counterpart of the unsupported-region message. It has the same five fields, but a
 * different serial name and a ResolveMessage supertype. equals, hashCode and toString are
 * field-by-field implementations, so two instances with identical fields compare equal and hash
 * alike.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.drarera.sdk.DrareRaOnUnsupportedRegionResolveMessage")
@Serializable
public class UnsupportedRegionResolveMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float
) : ResolveMessage() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-type check means this message never equals an UnsupportedRegionRequestMessage,
        // even when every field matches.
        if (other !is UnsupportedRegionResolveMessage) return false

        if (type != other.type) return false
        if (appName != other.appName) return false
        if (correlationId != other.correlationId) return false
        if (drareraSdk != other.drareraSdk) return false
        // compareTo makes NaN versions equal to each other, and hashCode at the end agrees with
        // that.
        if (version.compareTo(other.version) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + correlationId.hashCode()
        result = 31 * result + (if (drareraSdk) 1 else 0)
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "DrareRaOnUnsupportedRegionResolveMessage(type=$type, appName=$appName, correlationId=$correlationId, drareraSdk=$drareraSdk, version=$version)"
    }
}
