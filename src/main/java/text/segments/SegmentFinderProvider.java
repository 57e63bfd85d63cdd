/*
 * A stateless singleton that wraps a BoundaryFinder in a SegmentFinderAdapter for callers outside
 * the package.
 */
package text.segments;

import android.text.SegmentFinder;

public final class SegmentFinderProvider {
    public static final SegmentFinderProvider INSTANCE = new SegmentFinderProvider();

    private SegmentFinderProvider() {
    }

    public final SegmentFinder createSegmentFinder(BoundaryFinder finder) {
        return new SegmentFinderAdapter(finder);
    }
}
