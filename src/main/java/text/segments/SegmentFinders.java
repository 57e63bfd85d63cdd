/*
 * Picks a character boundary finder: TextPaint text runs on SDK 29 and above, otherwise
 * BreakIterator, which ignores the paint.
 */
package text.segments;

import android.os.Build;
import android.text.TextPaint;

public abstract class SegmentFinders {
    public static final BoundaryFinder create(CharSequence text, TextPaint paint) {
        if (Build.VERSION.SDK_INT >= 29) {
            return new TextRunSegmentFinder(text, paint);
        }
        return new BreakIteratorSegmentFinder(text);
    }
}
