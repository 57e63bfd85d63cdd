/*
 * When a() is called, switches the held BackCallback off with g(false), whatever enabled value was
 * applied earlier.
 */
package backhandler;

import u6.g_2;

public final class DisableOnDispose implements u6.h_2 {
    final g_2 host;
    final BackCallback callback;
    
    public DisableOnDispose(g_2 host, BackCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void a() {
        this.callback.g(false);
    }
}
