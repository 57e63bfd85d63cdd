/*
 * Sealed serializable root type; kotlinx.serialization encodes its subclasses polymorphically.
 */
package drarera.message

import kotlinx.serialization.Serializable

@Serializable
sealed class DrareRaPayload
