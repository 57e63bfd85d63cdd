package drarera.message

/**
 * SealedBase subtype that buildConfig picks for DrareRaSdkBuyConfig environments.
 */
class ParentConfig : SealedBase()
