package drarera.message;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class RampUrls {
    // Base URLs per environment, keyed by flow ("buy" / "sell").
    private static final Map urls = kotlin.collections.q0_2.m(x50.b0_2.a(ApiEnvironment.Production, kotlin.collections.q0_2.m(x50.b0_2.a("buy", "https://buy.drarera.com"), x50.b0_2.a("sell", "https://sell.drarera.com"))), x50.b0_2.a(ApiEnvironment.Sandbox, kotlin.collections.q0_2.m(x50.b0_2.a("buy", "https://buy-sandbox.drarera.com"), x50.b0_2.a("sell", "https://sell-sandbox.drarera.com"))));

    /**
     * Returns the shared field itself; Production and Sandbox each key "buy" and "sell".
     */
    @NotNull
    public static final Map getUrls() {
        return urls;
    }
}
