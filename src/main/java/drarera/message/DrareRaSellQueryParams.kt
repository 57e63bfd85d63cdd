/*
 * Holds the settings for a DrareRa sell request and flattens them into a string map for the
 * UrlProvider contract. Only apiKey sits in the constructor, and every other field is a mutable
 * property set after construction. Because of that, the data-class equals, hashCode, copy and
 * toString take only apiKey into account. getUrls reads all fields at the time it is called, so
 * changes made before the call show in its result.
 */
package drarera.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Query parameters for a DrareRa sell request.
 * [getUrls] returns only non-null entries, JSON-encodes the wallet/refund address maps and
 * the amount doubles.
 */
@Serializable
@SerialName("com.drarera.sdk.DrareRaSellQueryParams")
data class DrareRaSellQueryParams(
    /**
     * Required
     */
    var apiKey: String,
) : UrlProvider {

    /**
     * Optional
     */
    var quoteCurrencyCode: String? = null

    /**
     * Optional
     */
    var defaultCurrencyCode: String? = null

    /**
     * Optional
     */
    var walletAddress: String? = null

    /**
     * Optional
     */
    var refundWalletAddress: String? = null

    /**
     * Optional
     */
    var walletAddressTag: String? = null

    /**
     * Optional; sent as a JSON object.
     */
    var walletAddresses: Map<String, String>? = null

    /**
     * Optional; sent as a JSON object.
     */
    var refundWalletAddresses: Map<String, String>? = null

    /**
     * Optional
     */
    var walletAddressTags: String? = null

    /**
     * Optional
     */
    var colorCode: String? = null

    /**
     * Optional
     */
    var theme: String? = null

    /**
     * Optional
     */
    var themeId: String? = null

    /**
     * Optional
     */
    var language: String? = null

    /**
     * Optional
     */
    var signature: String? = null

    /**
     * Optional
     */
    var baseCurrencyCode: String? = null

    /**
     * Optional
     */
    var baseCurrencyAmount: Double? = null

    /**
     * Optional
     */
    var quoteCurrencyAmount: Double? = null

    /**
     * Optional
     */
    var lockAmount: String? = null

    /**
     * Optional
     */
    var email: String? = null

    /**
     * Optional
     */
    var externalTransactionId: String? = null

    /**
     * Optional
     */
    var externalCustomerId: String? = null

    /**
     * Optional
     */
    var paymentMethod: String? = null

    /** Optional */
    var redirectURL: String? = null

    /** Optional */
    var showAllCurrencies: String? = null

    /** Optional */
    var showOnlyCurrencies: String? = null

    /** Optional */
    var showWalletAddressForm: String? = null

    /** Optional */
    var unsupportedRegionRedirectUrl: String? = null

    /** Optional */
    var skipUnsupportedRegionScreen: String? = null

    override fun getUrls(): Map<String, String> {
        // The map is encoded with an explicit String-to-String serializer; for example a map of
        // "ETH" to "0xabc" becomes the text {"ETH":"0xabc"}. An empty map still yields "{}" and so
        // is sent, unlike a null one, which is dropped.
        val walletAddressesValue =
            walletAddresses?.let { Json.encodeToString(MapSerializer(String.serializer(), String.serializer()), it) }
        // Encoded the same way as walletAddressesValue, so both address maps reach the caller as
        // JSON object text.
        val refundWalletAddressesValue =
            refundWalletAddresses?.let { Json.encodeToString(MapSerializer(String.serializer(), String.serializer()), it) }
        // Doubles go through the default Json instance, so 25.0 becomes "25.0" and 0.1 becomes
        // "0.1". NaN or infinite values make the default Json throw rather than produce a string.
        val baseCurrencyAmountValue = baseCurrencyAmount?.let { Json.encodeToString(Double.serializer(), it) }
        // Same rule as baseCurrencyAmountValue: a null amount stays null and is removed by the
        // filter below.
        val quoteCurrencyAmountValue = quoteCurrencyAmount?.let { Json.encodeToString(Double.serializer(), it) }

        // Keys are the exact query names, matching the property names, and the map keeps this
        // insertion order after filtering. filterValues removes every null entry first, so the !!
        // in mapValues cannot throw and only narrows String? to String.
        return mapOf(
            "apiKey" to apiKey,
            "quoteCurrencyCode" to quoteCurrencyCode,
            "defaultCurrencyCode" to defaultCurrencyCode,
            "walletAddress" to walletAddress,
            "refundWalletAddress" to refundWalletAddress,
            "walletAddressTag" to walletAddressTag,
            "walletAddresses" to walletAddressesValue,
            "refundWalletAddresses" to refundWalletAddressesValue,
            "walletAddressTags" to walletAddressTags,
            "colorCode" to colorCode,
            "theme" to theme,
            "themeId" to themeId,
            "language" to language,
            "signature" to signature,
            "baseCurrencyCode" to baseCurrencyCode,
            "baseCurrencyAmount" to baseCurrencyAmountValue,
            "quoteCurrencyAmount" to quoteCurrencyAmountValue,
            "lockAmount" to lockAmount,
            "email" to email,
            "externalTransactionId" to externalTransactionId,
            "externalCustomerId" to externalCustomerId,
            "paymentMethod" to paymentMethod,
            "redirectURL" to redirectURL,
            "showAllCurrencies" to showAllCurrencies,
            "showOnlyCurrencies" to showOnlyCurrencies,
            "showWalletAddressForm" to showWalletAddressForm,
            "unsupportedRegionRedirectUrl" to unsupportedRegionRedirectUrl,
            "skipUnsupportedRegionScreen" to skipUnsupportedRegionScreen,
        )
            .filterValues { it != null }
            .mapValues { it.value!! }
    }
}
