package drarera.message

/**
 * Query parameters of the buy flow (DrareRaSdkBuyConfig): the API key.
 */
data class BuyQueryParams(var apiKey: String) : UrlProvider {
    override fun getUrls(): Map<String, String> = mapOf("apiKey" to apiKey)
}
