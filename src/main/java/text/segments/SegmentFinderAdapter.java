/*
 * Exposes a BoundaryFinder as an Android SegmentFinder by passing each of the four queries
 * straight through, so -1 results arrive as SegmentFinder.DONE.
 */
package text.segments;

import android.text.SegmentFinder;

public final class SegmentFinderAdapter extends SegmentFinder {
    final BoundaryFinder finder;

    /**
     * The constructor is package-private, so code outside the package creates adapters through
     * SegmentFinderProvider.
     */
    SegmentFinderAdapter(BoundaryFinder finder2) {
        this.finder = finder2;
    }

    public int nextEndBoundary(int offset) {
        return this.finder.nextEndBoundary(offset);
    }

    public int nextStartBoundary(int offset) {
        return this.finder.nextStartBoundary(offset);
    }

    public int previousEndBoundary(int offset) {
        return this.finder.previousEndBoundary(offset);
    }

    public int previousStartBoundary(int offset) {
        return this.finder.previousStartBoundary(offset);
    }
}
