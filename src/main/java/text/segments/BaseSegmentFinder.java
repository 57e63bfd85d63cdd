/*
 * Builds start and end boundary queries from two moves that subclasses supply, following and
 * preceding, where -1 means there is no boundary.
 */
package text.segments;

public abstract class BaseSegmentFinder implements BoundaryFinder {
    public abstract int following(int i);

    public abstract int preceding(int i);

    @Override
    public int nextStartBoundary(int offset) {
        int n = following(offset);
        if (n == -1) {
            return -1;
        }
        // A start only counts if another boundary follows it, so the last boundary of the text is
        // never returned as a start.
        if (following(n) == -1) {
            return -1;
        }
        return n;
    }

    @Override
    public int previousStartBoundary(int offset) {
        return preceding(offset);
    }

    @Override
    public int nextEndBoundary(int offset) {
        return following(offset);
    }

    @Override
    public int previousEndBoundary(int offset) {
        int n = preceding(offset);
        if (n == -1) {
            return -1;
        }
        // Mirrors the start case: the first boundary of the text is never returned as an end.
        if (preceding(n) == -1) {
            return -1;
        }
        return n;
    }
}
