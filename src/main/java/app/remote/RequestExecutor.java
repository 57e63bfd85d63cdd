/*
 * Runs a remote request as a suspending call whose result comes back as an Object.
 */
package app.remote;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RequestExecutor {
   @Nullable
   Object execute(@NotNull RemoteRequest request, @NotNull Continuation continuation);
}
