/*
 * Serializable login request whose single flag marks whether the login is a refresh.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.OnLoginRequestPayload")
data class OnLoginRequestPayload(
    val isRefresh: Boolean

): RequestPayload()
