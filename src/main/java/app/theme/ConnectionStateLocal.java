package app.theme;

import l2.CompositionLocalKt;
import l2.ProvidableCompositionLocal;

public abstract class ConnectionStateLocal {
    /**
     * Dynamic local: readers recompose when the provided state changes; without a provider they
     * see HAVE_INTERNET.
     */
    private static final ProvidableCompositionLocal connectionStateLocal = CompositionLocalKt.compositionLocalOf$default(null, () -> defaultConnectionState(), 1, null);

    private static final ConnectionState defaultConnectionState() {
        return ConnectionState.HAVE_INTERNET;
    }

    public static final ProvidableCompositionLocal getConnectionStateLocal() {
        return connectionStateLocal;
    }
}
