/*
 * Adapter that exposes the wrapped itemInfo as a SnapperLayoutItemInfo by forwarding index, offset
 * and size to its same-named getters on each call.
 */
package ui.snapper;

import i1.u;

import org.jetbrains.annotations.NotNull;

final class SnapperLazyItemInfo extends SnapperLayoutItemInfo {
    private final u itemInfo;

    public SnapperLazyItemInfo(@NotNull u itemInfo) {
        this.itemInfo = itemInfo;
    }

    @Override
    public int getIndex() {
        return this.itemInfo.getIndex();
    }

    @Override
    public int getOffset() {
        return this.itemInfo.getOffset();
    }

    @Override
    public int getSize() {
        return this.itemInfo.getSize();
    }
}
