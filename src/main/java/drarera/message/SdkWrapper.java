/*
 * Keeps the SdkLogger it is given; BaseSdk passes in its own logger.
 */
package drarera.message;

import org.jetbrains.annotations.NotNull;

public final class SdkWrapper {
    private final SdkLogger logger;

    public SdkWrapper(@NotNull SdkLogger sdkLogger) {
        this.logger = sdkLogger;
    }
}
