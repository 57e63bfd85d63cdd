/*
 * Mutable SDK setup that bundles the environment, legacy query params and nullable callbacks.
 */
package drarera.message

data class DrareRaSdkLegacyConfig(
    var debug: Boolean?,
    var environment: ApiEnvironment,
    var params: LegacyQueryParams,
    var handlers: SdkCallbacks?
) : KmsWalletMessageBase()
