package com.ixrevan.sns.internal.util.root

/**
 * Holder for our own custom root detection logic.
 */
internal class SnsRootConfigHolder {
    /**
     * Lazy instance of SNSRootConfig to hold the root detection configuration.
     */
    val config: SNSRootConfig by lazy {
        // Both file searches run once, on the first read of config, and the result is then reused.
        SnsRootChecker().run {
            SNSRootConfig(
                checkForBinary = hasSuBinary(),
                checkForMagiskBinary = hasMagiskBinary(),
            )
        }
    }
}
