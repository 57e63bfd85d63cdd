package drarera.message;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PendingRequests implements kotlinx.coroutines.CoroutineScope {
    private final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());
    /**
     * Maps a request key to its pending entry; a plain LinkedHashMap, so access is not
     * synchronized.
     */
    private final Map pending = new LinkedHashMap();

    public final boolean isPending(@NotNull String str) {
        return this.pending.containsKey(str);
    }

    /**
     * Hands th to the entry under str, if any, then always removes str; an unknown key is a no-op.
     */
    public final void failPending(@NotNull String str, @NotNull Throwable th) {
        Map map = this.pending;
        kotlinx.coroutines.CompletableDeferred deferred = (kotlinx.coroutines.CompletableDeferred) map.get(str);
        if (deferred != null) {
            deferred.completeExceptionally(th);
        }
        map.remove(str);
    }

    /**
     * Same shape as failPending: hands obj over, then drops the key.
     */
    public final void completePending(@NotNull String str, @Nullable Object obj) {
        Map map = this.pending;
        kotlinx.coroutines.CompletableDeferred deferred = (kotlinx.coroutines.CompletableDeferred) map.get(str);
        if (deferred != null) {
            deferred.complete(obj);
        }
        map.remove(str);
    }

    @Override
    @NotNull
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }
}
