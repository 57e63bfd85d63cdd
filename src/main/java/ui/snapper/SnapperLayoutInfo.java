/*
 * Abstract view of a snapping layout: item count and offsets, the current snap item, viewport
 * bounds, start and end checks, and picking a snap index from a fling velocity.
 */
package ui.snapper;

import y0.a0_2;

public abstract class SnapperLayoutInfo {
    public abstract int findSnapIndex(float velocity, a0_2 decaySpec, float maxDistance);

    public abstract int getItemCount();

    public abstract int getItemOffset(int index);

    public abstract SnapperLayoutItemInfo getSnapItemInfo();

    public abstract int getViewportEndOffset();

    public abstract int getViewportStartOffset();

    public abstract boolean isAtEnd();

    public abstract boolean isAtStart();
}
