/*
 * Drag helpers: a hit test of a packed float point against a node's box, a visitor walk that
 * continues only on ContinueTraversal, and delivery of one event to a DragTarget. The public
 * functions only forward to private ones.
 */
package ui.drag;

import kotlin.jvm.functions.Function1;

import x3.y_2;
import x3.z_2;

import z3.i2_2;
import z3.j2_2;
import z3.k2_2;
import z3.k_2;

public abstract class DragUtilsKt {
    // True when the packed position lies within the node's bounds in root coordinates.
    private static final boolean checkBounds(d3.e_2 node, long position) {
        // The check on node.n().m2() comes first; if it fails the answer is false before any
        // coordinates are read.
        if (!node.n().m2()) {
            return false;
        }
        y_2 coordinates = k_2.q(node).z();
        // When coordinates.a() is false no origin is read and the point counts as outside.
        if (!coordinates.a()) {
            return false;
        }
        // The origin comes back packed as float bits, left in the high half and top in the low
        // half.
        long origin = z_2.g(coordinates);
        float left = Float.intBitsToFloat((int) (origin >> 32));
        float top = Float.intBitsToFloat((int) (origin & 4294967295L));
        // M2 is read as two packed ints added to the origin; with left 10, top 20 and ints 100 and
        // 50, the box spans 10 to 110 and 20 to 70.
        float right = ((int) (node.M2() >> 32)) + left;
        float bottom = ((int) (node.M2() & 4294967295L)) + top;
        float x = Float.intBitsToFloat((int) (position >> 32));
        // Both edges count as inside, so the point (110, 70) in that example hits, while x 110.5
        // misses.
        if (left <= x && x <= right) {
            float y = Float.intBitsToFloat((int) (position & 4294967295L));
            if (top <= y && y <= bottom) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isPointerInside(d3.e_2 node, long position) {
        return checkBounds(node, position);
    }

    private static final void traverseNode(j2_2 node, Function1 visitor) {
        // Any visitor result other than ContinueTraversal ends the walk here, before k2_2.f is
        // called.
        if (visitor.invoke(node) != i2_2.ContinueTraversal) {
            return;
        }
        k2_2.f(node, visitor);
    }

    public static final void traverse(j2_2 node, Function1 visitor) {
        traverseNode(node, visitor);
    }

    private static final void deliverDrag(DragTarget dragTarget, DragEventWrapper dragEventWrapper) {
        // Each delivery calls onDragEntered and then onDragMoved with the same wrapper, in that
        // order.
        dragTarget.onDragEntered(dragEventWrapper);
        dragTarget.onDragMoved(dragEventWrapper);
    }

    public static final void dispatchDrag(DragTarget dragTarget, DragEventWrapper dragEventWrapper) {
        deliverDrag(dragTarget, dragEventWrapper);
    }
}
