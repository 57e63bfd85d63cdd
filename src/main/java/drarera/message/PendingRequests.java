package drarera.message;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class PendingRequests implements f90.o0_2 {
    private final f90.o0_2 scope = f90.p0_2.a(f90.e1_2.a());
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
        f90.x_2 deferred = (f90.x_2) map.get(str);
        if (deferred != null) {
            deferred.d(th);
        }
        map.remove(str);
    }

    /**
     * Same shape as failPending: hands obj over, then drops the key.
     */
    public final void completePending(@NotNull String str, @NotNull Object obj) {
        Map map = this.pending;
        f90.x_2 deferred = (f90.x_2) map.get(str);
        if (deferred != null) {
            deferred.c0(obj);
        }
        map.remove(str);
    }

    @Override
    @NotNull
    public CoroutineContext getCoroutineContext() {
        return this.scope.getCoroutineContext();
    }
}
