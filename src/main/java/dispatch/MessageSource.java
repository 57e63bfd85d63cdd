/*
 * Lets a single sink be attached to receive batches, then detached.
 */
package dispatch;

import org.jetbrains.annotations.NotNull;

public interface MessageSource {
    void attach(@NotNull MessageSink sink);
    void detach();
}
