package drarera.message

/**
 * SealedBase subtype that buildConfig picks for DrareRaSdkLegacyConfig environments.
 */
class TestConfig : SealedBase()
