/*
 * Table of base addresses for each API environment, split by flow.
 */
package drarera.message;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Both environments hold the same two keys, "buy" and "sell"; a lookup with any other key or a
 * missing environment gets null from Map.get.
 */
public abstract class RampUrls {
    // Base URLs per environment, keyed by flow ("buy" / "sell").
    private static final Map<ApiEnvironment, Map<String, String>> urls = kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to(ApiEnvironment.Production, kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("buy", "https://buy.drarera.com"), kotlin.TuplesKt.to("sell", "https://sell.drarera.com"))), kotlin.TuplesKt.to(ApiEnvironment.Sandbox, kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("buy", "https://buy-sandbox.drarera.com"), kotlin.TuplesKt.to("sell", "https://sell-sandbox.drarera.com"))));

    /**
     * Returns the same map built at class load each time.
     */
    @NotNull
    public static final Map<ApiEnvironment, Map<String, String>> getUrls() {
        return urls;
    }
}
