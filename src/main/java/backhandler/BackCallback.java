/*
 * Wraps a replaceable no-argument function that runs whenever d() is called; until setCallback
 * supplies one, the default does nothing and returns Unit.
 */
package backhandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class BackCallback extends f.a_2 {
    @NotNull
    private Function0<Unit> callback = (Function0<Unit>) () -> doNothing();

    public BackCallback(@NotNull e.a_2 callbackInfo) {
        super(callbackInfo);
    }

    private static final Unit doNothing() {
        return Unit.INSTANCE;
    }

    @Override
    public void d() {
        callback.invoke();
    }

    public final void setCallback(@NotNull Function0 callbackFn) {
        this.callback = callbackFn;
    }

}
