/*
 * Single shared Provider2 whose provide() forwards to a static delegate, a DefaultProvider created
 * when the class is initialised.
 */
package app.ui;

import state.ValueSource;

/** Singleton that delegates to a shared provider. */
public final class SharedProvider implements Provider2 {

    public static final SharedProvider INSTANCE = new SharedProvider();

    public static final int limit = 8;
    private static Provider2 delegate = new DefaultProvider();

    /**
     * Private, so INSTANCE is the only instance this code creates.
     */
    private SharedProvider() {}

    @Override
    public ValueSource provide() {
        return delegate.provide();
    }
}
