package drarera.message

/**
 * Buy-flow settings; DrareRaUrlBuilder maps this config to the "buy" base URL.
 */
data class DrareRaSdkBuyConfig(
    val debug: Boolean?,
    val environment: ApiEnvironment,
    val params: BuyQueryParams,
    val handlers: SdkCallbacks?
) : KmsWalletMessageBase() {
}
