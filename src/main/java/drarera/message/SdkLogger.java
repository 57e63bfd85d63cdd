/*
 * Forwards messages to a LogSink under one fixed tag, so callers pass only message parts.
 */
package drarera.message;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class SdkLogger {
    private final LogSink sink;

    public SdkLogger(@NotNull LogSink logSink) {
        this.sink = logSink;
    }

    public final void info(@NotNull Object... messageParts) {
        // Arrays.copyOf hands the sink a copy of the parts array, so the sink cannot change the
        // caller's array.
        this.sink.info("DrareRaSdk", Arrays.copyOf(messageParts, messageParts.length));
    }

    public final void error(@NotNull Object... messageParts) {
        this.sink.error("DrareRaSdk", Arrays.copyOf(messageParts, messageParts.length));
    }
}
