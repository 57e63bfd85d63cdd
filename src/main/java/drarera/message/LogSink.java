package drarera.message;

import org.jetbrains.annotations.NotNull;

/**
 * The first argument is a tag; the remaining arguments are message parts.
 */
public interface LogSink {
    void error(@NotNull String str, @NotNull Object... objArr);

    void info(@NotNull String str, @NotNull Object... objArr);
}
