/*
 * Builds the URL that opens a flow. buildUrl picks the params, environment and flow marker from
 * the config's concrete type and resolves a base URL for that environment and flow from RampUrls.
 * It then appends each non-empty, percent-encoded param and a fixed mpSdk parameter. Legacy
 * configs skip all of this and return their own url.
 */
package drarera.message

class DrareRaUrlBuilder {
    companion object {
        // Characters percent-encoded in query values, replaced in this order
        private val symbolMap = mapOf(
            "%" to "%25",
            "{" to "%7B",
            "}" to "%7D",
            ":" to "%3A",
            "\"" to "%22",
            " " to "%20",
            "!" to "%21",
            "#" to "%23",
            "$" to "%24",
            "&" to "%26",
            "'" to "%27",
            "(" to "%28",
            ")" to "%29",
            "*" to "%2A",
            "+" to "%2B",
            "," to "%2C",
            "/" to "%2F",
            ";" to "%3B",
            "=" to "%3D",
            "?" to "%3F",
            "@" to "%40",
            "[" to "%5B",
            "]" to "%5D"
        )

        /**
         * Percent is replaced first and no later replacement contains a symbol mapped after it,
         * so the order never double-encodes; {"a":1}
         * becomes %7B%22a%22%3A1%7D.
         */
        private fun percentEncode(input: String): String {
            var encoded = input
            // mapOf keeps insertion order, and the encoding depends on that order because "%" must
            // be replaced before any mapping that adds one.
            symbolMap.forEach { (symbol, percentEncoding) ->
                encoded = encoded.replace(symbol, percentEncoding)
            }
            return encoded
        }

        // Helper function to get flow name from SealedBase
        private fun flowName(flow: SealedBase): String {
            // Every flow marker maps to a name, and both ParentConfig and TestConfig yield "buy";
            // buildUrl calls this with sdkEnvironment.flow, not with the flow it derives from the
            // config.
            return when (flow) {
                is ParentConfig -> "buy"
                is ChildConfig -> "sell"
                is ServiceConfig -> "swaps"
                is TestConfig -> "buy"
            }
        }

        // Helper function to resolve base URL from environment and flow
        private fun resolveBaseUrl(environment: ApiEnvironment, flow: SealedBase): String {
            // A null here, for an environment missing from the map, carries through the safe calls
            // below to the exception.
            val envMap = RampUrls.getUrls().get(environment)

            // The swaps base is the buy base URL with "/verify/swaps" appended.
            val baseUrl : String? = when (flow) {
                is ParentConfig -> envMap?.get("buy")
                is ChildConfig -> envMap?.get("sell")
                is ServiceConfig -> envMap?.get("buy") + "/verify/swaps"
                is TestConfig -> envMap?.get("buy")
            }

            // Throws when the lookup for this environment and flow gave no URL.
            return baseUrl ?: throw(Exception("SealedBase " + flow + " is not supported"))
        }

        /**
         * A null config throws an Error, and skipSignature drops only the "signature" param.
         */
        fun buildUrl(config: KmsWalletMessageBase?, skipSignature: Boolean, sdkEnvironment: DrareRaSdkEnvironment): String {
            if (config == null) {
                throw (Error("Can't generate URL with empty config"))
            }

            // Extract params based on config type
            val params = when (config) {
                is DrareRaSdkLegacyConfig -> config.params
                is DrareRaSdkBuyConfig -> config.params
                is DrareRaSdkSellConfig -> config.params
                is DrareRaSdkSwapsCustomerSetupConfig -> config.params
            }

            val environment = when (config) {
                is DrareRaSdkLegacyConfig -> config.environment
                is DrareRaSdkBuyConfig -> config.environment
                is DrareRaSdkSellConfig -> config.environment
                is DrareRaSdkSwapsCustomerSetupConfig -> config.environment
            }

            val flow = when (config) {
                is DrareRaSdkLegacyConfig -> TestConfig()
                is DrareRaSdkBuyConfig -> ParentConfig()
                is DrareRaSdkSellConfig -> ChildConfig()
                is DrareRaSdkSwapsCustomerSetupConfig -> ServiceConfig()
            }

            // Legacy configs return params.url unchanged, with no signature filtering and no mpSdk
            // parameter.
            if (config is DrareRaSdkLegacyConfig) {
                return config.params.url
            }

            val baseUrl = resolveBaseUrl(environment, flow)

            // Build query parameters
            val queryParams = StringBuilder()
            // The "?" is always added because the mpSdk parameter follows, even when there are no
            // params.
            queryParams.append("$baseUrl?")

            // Process URL params
            for (entry in params.getUrls()) {
                val key = entry.key
                val value = entry.value

                // Skip signature if skipSignature is true
                if (key == "signature" && skipSignature) {
                    continue
                }

                // Only values are encoded, not keys, and a param whose value is empty is left out.
                val encodedValue = percentEncode(value)
                if (encodedValue.isNotEmpty()) {
                    // Each param ends with "&", which the mpSdk parameter then follows.
                    queryParams.append("$key=$encodedValue&")
                }
            }

            // Add mpSdk parameter
            queryParams.append("mpSdk=%7B%22environment%22%3A%22${sdkEnvironment.environment.name.lowercase()}%22%2C%22flow%22%3A%22${flowName(sdkEnvironment.flow)}%22%2C%22version%22%3A%22${sdkEnvironment.version}%22%2C%22platform%22%3A%22${sdkEnvironment.platform.name}%22%7D")

            return queryParams.toString()
        }
    }
}
