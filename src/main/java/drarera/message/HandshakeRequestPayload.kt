/*
 * Lists the message versions and app versions a sender supports; the handshake request carries it.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaHandshakeRequestPayload")
data class HandshakeRequestPayload(
    val supportedVersions: List<Float>,
    val supportedAppVersions: List<Float>
) : RequestPayload() {
    /**
     * Prints the longer name that the serial name ends with.
     */
    override fun toString(): String =
        "DrareRaHandshakeRequestPayload(supportedVersions=$supportedVersions, supportedAppVersions=$supportedAppVersions)"
}
