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

    public final boolean isPending(@NotNull String correlationId) {
        return this.pending.containsKey(correlationId);
    }

    /**
     * Adds a pending entry under correlationId; completePending or failPending settles it.
     */
    @NotNull
    public final kotlinx.coroutines.CompletableDeferred addPending(@NotNull String correlationId) {
        kotlinx.coroutines.CompletableDeferred deferred = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
        this.pending.put(correlationId, deferred);
        return deferred;
    }

    /**
     * Hands error to the entry under correlationId, if any, then always removes correlationId; an
     * unknown key is a no-op.
     */
    public final void failPending(@NotNull String correlationId, @NotNull Throwable error) {
        kotlinx.coroutines.CompletableDeferred deferred = (kotlinx.coroutines.CompletableDeferred) this.pending.get(correlationId);
        if (deferred != null) {
            deferred.completeExceptionally(error);
        }
        this.pending.remove(correlationId);
    }

    /**
     * Same shape as failPending: hands result over, then drops the key.
     */
    public final void completePending(@NotNull String correlationId, @Nullable Object result) {
        kotlinx.coroutines.CompletableDeferred deferred = (kotlinx.coroutines.CompletableDeferred) this.pending.get(correlationId);
        if (deferred != null) {
            deferred.complete(result);
        }
        this.pending.remove(correlationId);
    }

    @Override
    @NotNull
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }
}
