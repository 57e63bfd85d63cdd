/*
 * Gives subclasses dispatch(), which posts its arguments as one batch to this host's own queue;
 * getQueue lets a sink attach to that queue.
 */
package dispatch;

import org.jetbrains.annotations.NotNull;

public abstract class MessageHost {

    @NotNull
    private final MainThreadQueue queue = new MainThreadQueue();
    @NotNull
    private final KeyedStore store = new KeyedStore();

    protected final void dispatch(Message... messages) {
        queue.post(messages);
    }

    public final MainThreadQueue getQueue() {
        return queue;
    }
}
