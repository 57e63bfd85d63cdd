/*
 * Receives a whole batch of messages in one deliver call.
 */
package dispatch;

import org.jetbrains.annotations.NotNull;

public interface MessageSink {
    void deliver(@NotNull Message[] messages);
}
