package drarera.message;

import kotlin.collections.n_2;

import org.jetbrains.annotations.NotNull;

public final class ConsoleLogSink implements LogSink {
    @Override
    public void info(@NotNull String str, @NotNull Object... objArr) {
        // Both levels go to System.out; only the level label differs between info and error.
        System.out.println(str + " [INFO]: " + n_2.A0(objArr, " | ", null, null, 0, null, null, 62, null));
    }

    @Override
    public void error(@NotNull String str, @NotNull Object... objArr) {
        System.out.println(str + " [ERROR]: " + n_2.A0(objArr, " | ", null, null, 0, null, null, 62, null));
    }
}
