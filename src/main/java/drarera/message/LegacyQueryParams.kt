/*
 * Wraps a single URL that serializes under a qualified serial name, and compares and hashes by
 * that URL alone.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.drarera.sdk.DrareRaLegacyQueryParams")
class LegacyQueryParams(val url: String): UrlProvider {
    /**
     * Exposes the URL under the key "url"; for url "x" the map is {url=x}.
     */
    override fun getUrls(): Map<String, String> {
        return mapOf("url" to url)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyQueryParams) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "DrareRaLegacyQueryParams(url=$url)"
    }
}
