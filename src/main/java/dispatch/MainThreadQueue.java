/*
 * Posts message batches onto the main looper and hands each one to the attached sink, buffering
 * batches that arrive while none is attached. post never delivers directly; the Handler task
 * decides at run time whether to deliver or buffer.
 */
package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MainThreadQueue implements MessageSource {

    private MessageSink sink;
    @NotNull
    private final List pending = new ArrayList();
    @NotNull
    private final Handler handler;

    public MainThreadQueue() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    // Batches posted while no sink is attached are kept until attach() is called.
    private static final void deliverOrQueue(MainThreadQueue queue, Message[] messages) {
        MessageSink currentSink = queue.sink;
        if (currentSink != null) {
            currentSink.deliver(messages);
        } else {
            queue.pending.add(messages);
        }
    }

    @Override
    public void attach(@NotNull MessageSink sink) {
        MainThreadQueue queue = this;
        queue.sink = sink;
        // Buffered batches go out in the order they were buffered, and the list is cleared
        // afterwards so none is delivered twice.
        for (Object batch : queue.pending) {
            sink.deliver((Message[]) batch);
        }
        queue.pending.clear();
    }

    @Override
    public void detach() {
        MainThreadQueue queue = this;
        // Batches that run after detach are buffered until the next attach.
        queue.sink = null;
    }

    public final void post(@NotNull Message[] messages) {
        MainThreadQueue queue = this;
        queue.handler.post(() -> deliverOrQueue(queue, messages));
    }
}
