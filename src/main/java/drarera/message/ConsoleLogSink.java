/*
 * Log sink that prints both levels to standard output, differing only in the level label.
 */
package drarera.message;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public final class ConsoleLogSink implements LogSink {
    @Override
    public void info(@NotNull String tag, @NotNull Object... messageParts) {
        // Parts are joined with " | " and no prefix, suffix or limit; tag T with parts ("a", 1)
        // prints "T [INFO]: a | 1".
        System.out.println(tag + " [INFO]: " + ArraysKt.joinToString(messageParts, " | ", "", "", -1, "...", null));
    }

    @Override
    public void error(@NotNull String tag, @NotNull Object... messageParts) {
        System.out.println(tag + " [ERROR]: " + ArraysKt.joinToString(messageParts, " | ", "", "", -1, "...", null));
    }
}
