/*
 * Holds one resolve message with an optional payload, serialized by kotlinx under its qualified
 * serial name, and compares, hashes and prints instances by all six fields.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized as DrareRaResolveMessage; the JSON key is drareraSdk, and payload may
 * be absent.
 */
@Serializable
@SerialName("com.drarera.sdk.DrareRaResolveMessage")
class DrareRaResolveMessage(
    override val type: MessageType,
    override val appName: String,
    override val correlationId: String,
    @SerialName("drareraSdk")
    override val drareraSdk: Boolean,
    override val version: Float,
    val payload: ResolvePayload?
) : ResolveMessage() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrareRaResolveMessage) return false

        if (type != other.type) return false
        if (appName != other.appName) return false
        if (correlationId != other.correlationId) return false
        if (drareraSdk != other.drareraSdk) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0f as differing from -0.0f, which
        // matches Float.hashCode below, so equal messages hash alike.
        if (version.compareTo(other.version) != 0) return false
        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with multiplier 31; the flag adds 1 or 0, and a null payload adds 0.
        var result = type.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + correlationId.hashCode()
        result = 31 * result + (if (drareraSdk) 1 else 0)
        result = 31 * result + version.hashCode()
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DrareRaResolveMessage(type=$type, appName=$appName, correlationId=$correlationId, drareraSdk=$drareraSdk, version=$version, payload=$payload)"
    }
}
