/*
 * Pairs a check on whether a DragTarget can take a drop with the drop itself.
 */
package ui.drag;

public interface DropHandler {
    boolean canDrop(DragTarget target);

    void drop(DragTarget target);
}
