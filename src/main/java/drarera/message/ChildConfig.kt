package drarera.message

/**
 * SealedBase subtype that buildConfig picks for DrareRaSdkSellConfig environments.
 */
class ChildConfig : SealedBase()
