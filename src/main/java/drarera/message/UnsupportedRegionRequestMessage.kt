/*
 * A serializable message for an unsupported region, with the common message fields: type, app
 * name, correlation id, SDK flag and version. Its serial name is the discriminator when it is
 * encoded polymorphically as a RequestMessageType. equals, hashCode and toString are written out
 * by hand over all five fields.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("onUnsupportedRegion")
@Serializable
public class UnsupportedRegionRequestMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    override val drareraSdk: Boolean,
    override val version: Float
) : RequestMessageType() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnsupportedRegionRequestMessage) return false

        if (type != other.type) return false
        if (appName != other.appName) return false
        if (correlationId != other.correlationId) return false
        if (drareraSdk != other.drareraSdk) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which
        // matches Float.hashCode below.
        if (version.compareTo(other.version) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + correlationId.hashCode()
        // The Boolean adds 1 or 0 to the running hash before the next multiply by 31.
        result = 31 * result + (if (drareraSdk) 1 else 0)
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "DrareRaOnUnsupportedRegionRequestMessage(type=$type, appName=$appName, correlationId=$correlationId, drareraSdk=$drareraSdk, version=$version)"
    }
}
