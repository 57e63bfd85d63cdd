/*
 * Serializable crypto currency record in which id, name and code are required and the contract,
 * chain, coin type and network fields default to null.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.CryptoCurrency")
data class CryptoCurrency(
    val id: String,
    val name: String,
    val code: String,
    val contractAddress: String? = null,
    val chainId: String? = null,
    val coinType: String? = null,
    val networkCode: String? = null
)
