/*
 * Holds the query parameters for swaps customer setup and turns them into a name-to-value string
 * map for a URL, with amount JSON-encoded and a null theme dropped.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
@SerialName("com.drarera.sdk.DrareRaSwapsCustomerSetupQueryParams")
data class DrareRaSwapsCustomerSetupQueryParams(
    var apiKey: String,
    var amount: Double,
    var amountCurrencyCode: String
) : UrlProvider {
    var theme: String? = null
    /**
     * Defaults to empty rather than null, so getUrls always includes it even when unset.
     */
    var themeId: String = ""

    override fun getUrls(): Map<String, String> {
        // Parameters without a value are left out.
        return mapOf(
            "apiKey" to apiKey,
            "amount" to Json.encodeToString(amount),
            "amountCurrencyCode" to amountCurrencyCode,
            "theme" to theme,
            "themeId" to themeId
        ).filterValues { it != null }.mapValues { it.value as String }
    }
}
