package drarera.message

/**
 * SealedBase subtype that buildConfig picks for DrareRaSdkSwapsCustomerSetupConfig environments.
 */
class ServiceConfig : SealedBase()
