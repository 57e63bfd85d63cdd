/*
 * Packs a drag event's x and y into one long, with x's raw float bits in the high half and y's in
 * the low half, then passes it to g3.e_2.e.
 */
package ui.drag;

public abstract class DragPositions {
    public static final long getPackedPosition(DragEventWrapper dragEventWrapper) {
        float x = dragEventWrapper.getEvent().getX();
        float y = dragEventWrapper.getEvent().getY();
        // The mask stops sign extension: -1.0f has a negative int bit pattern that would otherwise
        // fill the high half and erase x.
        return g3.e_2.e(((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 4294967295L));
    }
}
