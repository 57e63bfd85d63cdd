/*
 * Output target for tagged log messages at two levels, error and info; ConsoleLogSink implements
 * it.
 */
package drarera.message;

import org.jetbrains.annotations.NotNull;

public interface LogSink {
    void error(@NotNull String tag, @NotNull Object... messageParts);

    void info(@NotNull String tag, @NotNull Object... messageParts);
}
