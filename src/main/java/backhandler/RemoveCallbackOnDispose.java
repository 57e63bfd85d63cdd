/*
 * dispose() passes the held callback to dispatcher.b; BackHandler's flag path returns this object
 * right after dispatcher.a.
 */
package backhandler;

import f.b_2;

import l2.d1_2;

public final class RemoveCallbackOnDispose implements d1_2 {
    final b_2 dispatcher;
    final BackCallback callback;
    
    public RemoveCallbackOnDispose(b_2 dispatcher, BackCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public void dispose() {
        dispatcher.b(callback);
    }
}
