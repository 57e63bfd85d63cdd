package drarera.message

/**
 * The flow a config opens (buy, sell, swaps, legacy): sealed, so only ParentConfig, ChildConfig, ServiceConfig and
 * TestConfig in this package extend it.
 */
sealed class SealedBase
