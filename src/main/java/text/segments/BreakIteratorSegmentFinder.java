/*
 * Finds boundaries between user-perceived characters with the platform's character BreakIterator,
 * run over the String form of the text.
 */
package text.segments;

import java.text.BreakIterator;

import org.jetbrains.annotations.NotNull;

public final class BreakIteratorSegmentFinder extends BaseSegmentFinder {
    private final CharSequence text;
    private final BreakIterator iterator;

    public BreakIteratorSegmentFinder(@NotNull CharSequence text2) {
        this.text = text2;
        BreakIterator instance = BreakIterator.getCharacterInstance();
        this.iterator = instance;
        instance.setText(this.text.toString());
    }

    @Override
    public int following(int offset) {
        // For an offset outside the text, following and preceding throw IllegalArgumentException;
        // past the last or first boundary they return DONE, which is -1.
        return this.iterator.following(offset);
    }

    @Override
    public int preceding(int offset) {
        return this.iterator.preceding(offset);
    }
}
