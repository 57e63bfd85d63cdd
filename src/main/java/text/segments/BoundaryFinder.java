/*
 * Declares forward and backward lookups of segment start and end boundaries from an offset.
 */
package text.segments;

public interface BoundaryFinder {
    public abstract int nextStartBoundary(int i);

    public abstract int previousStartBoundary(int i);

    public abstract int nextEndBoundary(int i);

    public abstract int previousEndBoundary(int i);
}
