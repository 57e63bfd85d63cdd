package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin class name, identifies this type when serialized.
 */
@Serializable
@SerialName("com.drarera.sdk.FiatCurrency")
data class FiatCurrency(val id: String, val name: String, val code: String)
