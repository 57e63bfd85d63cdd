package drarera.message

data class DrareRaSdkSwapsCustomerSetupConfig(
    val debug: Boolean?,
    val environment: Environment2,
    val params: DrareRaSwapsCustomerSetupQueryParams,
    val handlers: SdkCallbacks?,
) : KmsWalletMessageBase()
