/*
 * A serializable request payload that carries a token and a CSRF token. Equality and hashing cover
 * both fields. The serial name is the discriminator value when it is serialized polymorphically as
 * a RequestPayload.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.drarera.sdk.OnAuthTokenRequestPayload")
@Serializable
public class AuthTokenRequestPayload(
    public val token: String,
    public val csrfToken: String
) : RequestPayload() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthTokenRequestPayload) return false

        if (token != other.token) return false
        if (csrfToken != other.csrfToken) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields with the multiplier 31, so any two payloads that equals accepts
        // produce the same hash.
        var result = token.hashCode()
        result = 31 * result + csrfToken.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnAuthTokenRequestPayload(token=$token, csrfToken=$csrfToken)"
    }

}
