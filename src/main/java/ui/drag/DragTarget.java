/*
 * One callback for each drag stage; only onDragStarted returns a value.
 */
package ui.drag;

public interface DragTarget {
    void onDragEntered(DragEventWrapper event);

    void onDragMoved(DragEventWrapper event);

    void onDragExited(DragEventWrapper event);

    void onDragEnded(DragEventWrapper event);

    void onDrop(DragEventWrapper event);

    boolean onDragStarted(DragEventWrapper event);
}
