package drarera.message

/**
 * Same shape as the legacy config, but params are DrareRaSellQueryParams instead.
 */
data class DrareRaSdkSellConfig(
    var debug: Boolean?,
    var environment: ApiEnvironment,
    var params: DrareRaSellQueryParams,
    var handlers: SdkCallbacks?
) : KmsWalletMessageBase()
