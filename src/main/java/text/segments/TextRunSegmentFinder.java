/*
 * Finds cursor positions between characters with TextPaint.getTextRunCursor over the whole text,
 * so boundaries follow the paint's measured text runs.
 */
package text.segments;

import android.text.TextPaint;

import org.jetbrains.annotations.NotNull;

public final class TextRunSegmentFinder extends BaseSegmentFinder {
    private final CharSequence text;
    private final TextPaint paint;

    public TextRunSegmentFinder(@NotNull CharSequence text, @NotNull TextPaint paint) {
        this.text = text;
        this.paint = paint;
    }

    // Cursor option 0 moves after the offset, 2 before it
    @Override
    public int following(int offset) {
        // The false argument asks for left-to-right context, and the call returns -1 when there is
        // no valid position in that direction.
        return this.paint.getTextRunCursor(this.text, 0, this.text.length(), false, offset, 0);
    }

    @Override
    public int preceding(int offset) {
        return this.paint.getTextRunCursor(this.text, 0, this.text.length(), false, offset, 2);
    }
}
