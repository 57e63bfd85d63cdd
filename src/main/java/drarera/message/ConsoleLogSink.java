package drarera.message;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public final class ConsoleLogSink implements LogSink {
    @Override
    public void info(@NotNull String str, @NotNull Object... objArr) {
        // Both levels go to System.out; only the level label differs between info and error.
        System.out.println(str + " [INFO]: " + ArraysKt.joinToString(objArr, " | ", "", "", -1, "...", null));
    }

    @Override
    public void error(@NotNull String str, @NotNull Object... objArr) {
        System.out.println(str + " [ERROR]: " + ArraysKt.joinToString(objArr, " | ", "", "", -1, "...", null));
    }
}
