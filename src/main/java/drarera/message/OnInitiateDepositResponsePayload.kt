/*
 * Response to a deposit initiation, carrying the deposit identifier as a mutable var.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.OnInitiateDepositResponsePayload")
data class OnInitiateDepositResponsePayload(
    var depositId: String

): ResolvePayload()
