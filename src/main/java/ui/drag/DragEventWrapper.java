/*
 * Wraps one Android DragEvent so drag callbacks and DragPositions read coordinates from the same
 * object; the event is fixed at construction.
 */
package ui.drag;

import android.view.DragEvent;

import org.jetbrains.annotations.NotNull;

public final class DragEventWrapper {
    private final DragEvent event;

    public DragEventWrapper(@NotNull DragEvent dragEvent) {
        this.event = dragEvent;
    }

    @NotNull
    public final DragEvent getEvent() {
        return this.event;
    }
}
