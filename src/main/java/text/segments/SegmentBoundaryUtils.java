/*
 * Moves a cursor index to the next or previous segment boundary using TextCursor word queries, and
 * returns the index unchanged when no boundary is found.
 */
package text.segments;

public abstract class SegmentBoundaryUtils {
    public static final int nextSegmentBoundary(TextCursor cursor, int cursorIndex) {
        int followingBoundary = cursor.isWordBoundary(cursor.precedingIndex(cursorIndex)) ? cursor.followingBoundary(cursorIndex) : cursor.nextBoundary(cursorIndex);
        // A -1 result is mapped back to cursorIndex, so callers never receive -1.
        return followingBoundary == -1 ? cursorIndex : followingBoundary;
    }

    public static final int previousSegmentBoundary(TextCursor cursor, int cursorIndex) {
        int precedingBoundary = cursor.isWordStart(cursor.followingIndex(cursorIndex)) ? cursor.precedingBoundary(cursorIndex) : cursor.previousBoundary(cursorIndex);
        return precedingBoundary == -1 ? cursorIndex : precedingBoundary;
    }
}
