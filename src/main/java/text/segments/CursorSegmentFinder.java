/*
 * Finds segment boundaries by stepping through a TextCursor's indices. A candidate is skipped when
 * it touches whitespace: a start fails if the character at it is whitespace, and an end fails if
 * the character before it is. Each loop stops at the first candidate that passes, or returns -1
 * when the cursor runs out.
 */
package text.segments;

import org.jetbrains.annotations.NotNull;

public final class CursorSegmentFinder implements BoundaryFinder {
    private final TextCursor cursor;
    private final CharSequence text;

    public CursorSegmentFinder(@NotNull CharSequence text, @NotNull TextCursor cursor2) {
        this.text = text;
        this.cursor = cursor2;
    }

    // Boundaries skip segments that start or end with whitespace
    @Override
    public int nextStartBoundary(int index) {
        int offset = index;
        do {
            offset = this.cursor.followingIndex(offset);
            // The text length is rejected as a start because no character follows it, which also
            // keeps charAt in range.
            if (offset == -1 || offset == this.text.length()) {
                return -1;
            }
        } while (Character.isWhitespace(this.text.charAt(offset)));
        return offset;
    }

    @Override
    public int previousStartBoundary(int index) {
        int offset = index;
        do {
            offset = this.cursor.precedingIndex(offset);
            if (offset == -1) {
                return -1;
            }
        } while (Character.isWhitespace(this.text.charAt(offset)));
        return offset;
    }

    @Override
    public int nextEndBoundary(int index) {
        int offset = index;
        do {
            offset = this.cursor.followingIndex(offset);
            if (offset == -1) {
                return -1;
            }
        } while (Character.isWhitespace(this.text.charAt(offset - 1)));
        return offset;
    }

    @Override
    public int previousEndBoundary(int index) {
        int offset = index;
        do {
            offset = this.cursor.precedingIndex(offset);
            // Zero is rejected as an end because no character comes before it, which also keeps
            // offset - 1 from going negative.
            if (offset == -1 || offset == 0) {
                return -1;
            }
        } while (Character.isWhitespace(this.text.charAt(offset - 1)));
        return offset;
    }
}
