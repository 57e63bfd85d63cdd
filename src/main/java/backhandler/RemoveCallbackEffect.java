/*
 * Calling a() passes the held callback to dispatcher.b, undoing the registration; BackHandler's
 * non-flag path returns it after dispatcher.a.
 */
package backhandler;

import f.b_2;

import u6.g_2;

public final class RemoveCallbackEffect implements u6.h_2 {
    final g_2 host;
    final b_2 dispatcher;
    final BackCallback callback;
    
    public RemoveCallbackEffect(g_2 host, b_2 dispatcher, BackCallback callback) {
        this.host = host;
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public void a() {
        dispatcher.b(callback);
    }
}
