/*
 * Holds the swaps customer setup settings; only debug and handlers may be null.
 */
package drarera.message

data class DrareRaSdkSwapsCustomerSetupConfig(
    val debug: Boolean?,
    val environment: ApiEnvironment,
    val params: DrareRaSwapsCustomerSetupQueryParams,
    val handlers: SdkCallbacks?,
) : KmsWalletMessageBase()
