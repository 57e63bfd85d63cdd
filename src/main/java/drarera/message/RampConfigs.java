/*
 * Publishes one shared AppProtocol named "ramps" that supports protocol version 1.0.
 */
package drarera.message;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public abstract class RampConfigs {
    private static final AppProtocol rampsConfig;

    static {
        // The list of supported versions has one entry, 1.0f.
        List versions = CollectionsKt.listOf(Float.valueOf(1.0f));
        rampsConfig = new AppProtocol(versions, "ramps");
    }

    @NotNull
    public static final AppProtocol getRampsConfig() {
        return rampsConfig;
    }
}
